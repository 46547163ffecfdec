/*
 * Shows the user's vault categories from VaultCategoryRepository in a RecyclerView, and lets the
 * user search, add and swipe away categories. onViewCreated runs setupToolbar before
 * setupListeners, because setupToolbar assigns baseActivity, the layout manager and the swipe
 * helper, and it starts observing the repository. Each emitted list replaces the categories field
 * and rebuilds the adapter, and search filters that full list into the adapter. deleteCategory
 * removes both the database row and the category's folder in internal storage.
 */
package com.drataro.hei.fragments

import android.Manifest
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.drataro.activity.R
import app.core.ViewIds
import com.drataro.activity.activities.ActLogin
import app.core.activity.BaseActivity
import app.adapters.VaultCategoryAdapter
import app.repository.VaultCategoryRepository
import app.core.permission.PermissionActivity
import com.drataro.activity.roomdb.entity.VaultCategory
import app.swipe.SwipeDeleteCallback
import app.core.util.AppLogger
import app.core.util.AppUtils
import app.core.util.OnDialogClickListener
import com.drataro.activity.utility.AlertDialogManager
import java.io.File
import java.util.Locale

class FragmentEVault : Fragment() {

    private val TAG = "ActEvault::class.java.simpleName"
    /**
     * Full, unfiltered list from the latest repository emission; it is null whenever the emitted
     * list is not an ArrayList.
     */
    private var categories: ArrayList<VaultCategory>? = null
    private var adapter: VaultCategoryAdapter? = null
    /**
     * Assigned in setupToolbar, so calling requestLogin, deleteCategory or the dialogs before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var baseActivity: BaseActivity
    private var policyKey = "MyPolicy_Evault"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_e_vault, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupListeners()
    }

    private fun setupToolbar() {
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        baseActivity = activity as BaseActivity
        activity!!.findViewById<TextView>(ViewIds.txtToolTitle).text =
            getString(R.string.e_locker)
        activity!!.findViewById<View>(ViewIds.dashboardToolbar).visibility = View.VISIBLE
        activity!!.findViewById<ImageView>(ViewIds.ivAppIcon).visibility = View.GONE

        view!!.findViewById<RecyclerView>(ViewIds.rvCategory).layoutManager =
            LinearLayoutManager(activity)
        categories = ArrayList()
        observeCategories()
        setupSwipeToDelete()
    }

    private fun observeCategories() {
        val repository = VaultCategoryRepository(activity)
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed; each emission
        // builds a new adapter rather than updating the old one.
        repository.getAll().observe(viewLifecycleOwner) { loadedCategories ->
            loadedCategories?.let {
                categories = it as? ArrayList<VaultCategory>
                if (categories!!.isNotEmpty()) {
                    adapter = VaultCategoryAdapter(
                        categories!!,
                        baseActivity.isRetailUser(),
                        baseActivity.isLoggedIn(),
                        null,
                        this
                    )
                    view!!.findViewById<RecyclerView>(ViewIds.rvCategory).adapter = adapter
                } else {
                    // An empty list detaches the adapter so no rows show, though the adapter field
                    // still holds the previous instance.
                    view!!.findViewById<RecyclerView>(ViewIds.rvCategory).adapter = null
                }
            }
        }
    }

    private fun setupListeners() {
        view!!.findViewById<MaterialButton>(ViewIds.tvAddCategoryFrag).setOnClickListener {
            // From Android 10 (API 29) the dialog opens directly. On older versions the storage
            // permissions are requested first, and the dialog opens only once they are granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                showAddCategoryDialog()
            } else {
                requestStoragePermission()
            }
        }

        view!!.findViewById<AppCompatEditText>(ViewIds.edtSearch)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                // Runs on every edit and filters the full categories list, not the adapter's
                // current rows, so deleting characters widens the result again. Nothing happens
                // while that list is null or empty.
                override fun afterTextChanged(s: Editable) {
                    val query = view!!.findViewById<AppCompatEditText>(ViewIds.edtSearch).text
                        .toString().trim { it <= ' ' }
                    if (categories != null && categories!!.isNotEmpty()) {
                        val filtered = filterByName(categories!!, query)
                        adapter!!.replaceCategories(filtered)
                        adapter!!.notifyDataSetChanged()
                    }
                }
            })
    }


    fun requestLogin() {
        baseActivity.showLoginPrompt()
    }

    /**
     * Shows the retail-user error with an empty title. The positive button only closes the dialog,
     * and the negative one also opens the login screen with LINK_CORPPOLICY set to true.
     */
    fun showCorpPolicyDialog() {
        AlertDialogManager(lifecycle).showActionDialog(
            activity,
            object : OnDialogClickListener {
                override fun onPositive(dialog: DialogInterface) {
                    dialog.dismiss()
                }

                override fun onNegative(dialog: DialogInterface) {
                    dialog.dismiss()
                    val link = Intent(activity, ActLogin::class.java)
                    link.putExtra("LINK_CORPPOLICY", true)
                    startActivity(link)
                }
            },
            "",
            getString(R.string.error_retail),
            false
        )
    }

    private fun requestStoragePermission() {
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        baseActivity.startPermissionCheck(permissions, false, object : PermissionActivity.PermissionCallback {
            override fun onGranted() {
                showAddCategoryDialog()
            }

            override fun onDenied(deniedPermissions: Array<String>) {
            }
        })
    }

    /**
     * Deletes the database row first, then the folder named after the category inside the app's
     * files directory; for example, category "Bills" maps to the eVault path ending in /Bills.
     * Only success is logged.
     */
    fun deleteCategory(vaultCategory: VaultCategory) {
        val repository = VaultCategoryRepository(activity)
        repository.delete(vaultCategory)

        val contextWrapper = ContextWrapper(baseActivity)
        val directory = File(
            contextWrapper.filesDir,
            "/ExampleCo/Pictures/eVault/" + vaultCategory.categoryName
        )
        if (deleteRecursively(directory)) {
            AppLogger.info(TAG, "eVault Deleted")
        }
    }

    /**
     * Deletes depth-first, children before their parent, because File.delete only removes empty
     * directories. It returns false at the first child that cannot be deleted and leaves the rest
     * in place; a path that does not exist also yields false.
     */
    private fun deleteRecursively(file: File): Boolean {
        if (file.isDirectory) {
            file.list()!!.forEach { child ->
                if (!deleteRecursively(File(file, child))) {
                    return false
                }
            }
        }
        return file.delete()
    }

    private fun setupSwipeToDelete() {
        val swipeHandler = object : SwipeDeleteCallback(baseActivity) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // This position indexes the adapter's current rows, which may be the
                // search-filtered list rather than categories.
                val position = viewHolder.adapterPosition
                adapter!!.removeCategory(position)
                clearView(
                    view!!.findViewById<RecyclerView>(ViewIds.rvCategory),
                    viewHolder
                )
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(view?.findViewById<RecyclerView>(ViewIds.rvCategory))
    }

    /**
     * Case-insensitive substring match in the default locale that keeps input order and skips
     * empty names. For example, "med" matches "Medical" and "Home Medicines", and an empty query
     * matches every named category.
     */
    private fun filterByName(list: List<VaultCategory>, query: String): List<VaultCategory> {
        val filtered = mutableListOf<VaultCategory>()
        val lowerCaseQuery = query.lowercase(Locale.getDefault())

        list.forEach {
            if (!TextUtils.isEmpty(it.categoryName)) {
                val name = it.categoryName.lowercase(Locale.getDefault())
                if (name.contains(lowerCaseQuery)) {
                    filtered.add(it)
                }
            }
        }

        return filtered
    }

    private fun showAddCategoryDialog() {
        val dialog =
            AlertDialogManager.createBottomDialog(activity, R.layout.custom_dialog_add_number)
        val tvTitle = dialog.findViewById<AppCompatTextView>(R.id.tvTitle)!!
        tvTitle.text = "ADD NEW CATEGORY"

        val edtName = dialog.findViewById<AppCompatEditText>(R.id.edtName)!!
        edtName.setImeOptions(EditorInfo.IME_ACTION_DONE)

        val number = dialog.findViewById<AppCompatEditText>(R.id.edtNumber)!!
        number.visibility = View.GONE

        val ivClose = dialog.findViewById<AppCompatImageView>(R.id.ivClose)
        val addButton = dialog.findViewById<AppCompatButton>(R.id.btnAdd)!!

        addButton.setOnClickListener {
            val categoryName = edtName.text.toString().trim { it <= ' ' }
            // A name that is empty after trimming keeps the dialog open and puts an error on the
            // field.
            if (!TextUtils.isEmpty(categoryName)) {
                val repository = VaultCategoryRepository(activity)
                repository.insert(VaultCategory(0, categoryName, "", false))
                baseActivity.showMessage(activity!!, "Category Added")
                AppUtils.hideKeyboard(activity)
                dialog.dismiss()
                // Subscribes to the repository again, and its next emission rebuilds the adapter
                // with the new category.
                observeCategories()
            } else {
                edtName.requestFocus()
                edtName.error = getString(R.string.error_name)
            }
        }

        ivClose!!.setOnClickListener {
            dialog.dismiss()
            AppUtils.hideKeyboard(activity)
        }

        dialog.show()
    }
}
