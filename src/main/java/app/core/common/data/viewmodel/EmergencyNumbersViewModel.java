package app.core.common.data.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.calorie.dao.EmergencyNumberDao;
import app.core.AppExecutors;
import app.core.common.data.entity.EmergencyNumber;

import com.drataro.activity.roomdb.AppDatabase;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The emergency contacts kept in the app's database, for the emergency numbers and manage contacts
 * screens. Additions are written on one background thread for the app; the list observed updates
 * after each.
 */
public class EmergencyNumbersViewModel {

    private static final Executor WRITES = Executors.newSingleThreadExecutor();
    private final EmergencyNumberDao dao;

    public EmergencyNumbersViewModel(Context context) {
        dao = AppDatabase.Companion.getInstance(context, new AppExecutors()).getEmergencyNumberDao();
    }

    public LiveData<List<EmergencyNumber>> getAll() {
        return dao.getAll();
    }

    public void insert(EmergencyNumber number) {
        WRITES.execute(() -> dao.insert(number));
    }
}
