/*
 * Robolectric checks of the generated data-binding classes under a plain Application. First,
 * act_first_time set as the content view must yield a TermsBinding whose fields are the activity's
 * own views. Second, every layout listed in DataBinderMapperImpl.layoutIdMap must inflate into a
 * binding with every view field and nested-binding field filled. Both tests get their
 * AppCompatActivity, themed with AppTheme, from the activity helper.
 */
package com.drataro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.ui.binding.TermsBaseBinding;
import app.ui.binding.TermsBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBindingTest {

    private AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before create, because AppCompatActivity needs an AppCompat theme at
        // the moment its views are created.
        controller.get().setTheme(R.style.AppTheme);
        return controller.create().get();
    }

    @Test
    public void setContentViewBindsTheFirstTimeScreen() {
        AppCompatActivity activity = activity();
        TermsBaseBinding binding = DataBindingUtil.setContentView(activity, R.layout.act_first_time);

        // setContentView is declared to return TermsBaseBinding, but this layout must produce the
        // TermsBinding subclass.
        assertEquals(TermsBinding.class, binding.getClass());
        assertSame(activity.findViewById(R.id.btnAccept), binding.btnAccept);
        assertSame(activity.findViewById(R.id.btnDecline), binding.btnDecline);
        assertNotNull(binding.tvTerms.getText());
        // getBinding on the root returns this same binding, which shows the binding is registered
        // on its root view.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    /** Every layout of the mapper inflates into its binding with each view and include set. */
    @Test
    public void everyBoundLayoutFillsItsBinding() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(activity());
        // keyAt walks the keys of layoutIdMap, which are layout resource ids.
        for (int i = 0; i < DataBinderMapperImpl.layoutIdMap.size(); i++) {
            int layout = DataBinderMapperImpl.layoutIdMap.keyAt(i);
            // The resource name labels every assertion, so a failure names the broken layout.
            String name = inflater.getContext().getResources().getResourceEntryName(layout);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
            assertNotNull(name, binding);
            // Walks up from the generated class to ViewDataBinding, so fields declared in a base
            // binding class are checked as well.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    boolean bound = View.class.isAssignableFrom(f.getType())
                            || ViewDataBinding.class.isAssignableFrom(f.getType());
                    // Static fields belong to no single binding and are skipped.
                    if (bound && !Modifier.isStatic(f.getModifiers())) {
                        assertNotNull(name + "." + f.getName(), f.get(binding));
                    }
                }
            }
        }
    }
}
