package app.core.common.data.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.calorie.dao.EmergencyNumberDao;
import app.core.AppExecutors;
import app.core.common.data.entity.EmergencyNumber;

import com.drataro.activity.roomdb.AppDatabase;

import java.util.List;

/**
 * The emergency contacts kept in the app's database, for the emergency numbers and manage contacts
 * screens. Additions are written on the disk executor; the list observed updates after each.
 */
public class EmergencyNumbersViewModel {

    private final AppExecutors executors = new AppExecutors();
    private final EmergencyNumberDao dao;

    public EmergencyNumbersViewModel(Context context) {
        dao = AppDatabase.Companion.getInstance3(context, executors).getEmergencyNumberDao();
    }

    public LiveData<List<EmergencyNumber>> getAll() {
        return dao.getAll();
    }

    public void insert(EmergencyNumber number) {
        executors.diskIO.execute(() -> dao.insert(number));
    }
}
