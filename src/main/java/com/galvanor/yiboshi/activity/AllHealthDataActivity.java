/*
 * Shows a two-column grid of nine health-metric tiles and fills four of them with the latest
 * stored readings for the current user and device. initViews builds the tiles with placeholder
 * values, wires taps to the detail screens, then calls getData, which starts four repository
 * queries at once. Each query's success callback writes one tile's value on the main thread and
 * hands the whole list back to the adapter. Tiles are addressed by position throughout, so the add
 * order in initViews, the click switch and the indexes in getData must stay in step.
 */
package com.galvanor.yiboshi.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.adapter.HealthDataAdapter;
import com.galvanor.yiboshi.base.BaseActivity;
import com.galvanor.yiboshi.bean.HealthDataBean;
import com.galvanor.yiboshi.data.UserData;
import com.galvanor.yiboshi.databinding.ActivityAllHealthDataBinding;
import com.galvanor.yiboshi.http.ApiException;
import com.galvanor.yiboshi.mvp.contract.IMainContract;
import com.galvanor.yiboshi.mvp.presenter.MainPresenter;
import com.galvanor.yiboshi.room.bloodOxygen.BloodOxygenRepository;
import com.galvanor.yiboshi.room.bloodOxygen.entity.BloodOxygenEntity;
import com.galvanor.yiboshi.room.bloodPressure.BloodPressureRepository;
import com.galvanor.yiboshi.room.bloodPressure.entity.BloodPressureEntity;
import com.galvanor.yiboshi.room.heartElect.HeartElectMetaPointUtils;
import com.galvanor.yiboshi.room.heartElect.HeartElectRepository;
import com.galvanor.yiboshi.room.heartElect.entity.HeartElectEntity;
import com.galvanor.yiboshi.room.heartrate.HeartRateRepository;
import com.galvanor.yiboshi.room.heartrate.entity.HeartRateEntity;
import com.galvanor.yiboshi.room.sleep.SleepRepository;
import com.galvanor.yiboshi.utils.T;

import java.util.ArrayList;
import java.util.List;

public class AllHealthDataActivity extends BaseActivity<MainPresenter> implements IMainContract.MainView {

    /**
     * Tile models in display order: 0 blood pressure, 1 HRV, 2 blood oxygen, 3 heart rate, and 4
     * to 8 metrics with no data source on this screen. The callbacks in getData change these same
     * objects in place.
     */
    List<HealthDataBean> list = new ArrayList<>();
    HealthDataAdapter adapter;

    /**
     * The repositories are created in initViews before getData runs, because getData starts all of
     * its queries immediately.
     */
    private BloodPressureRepository repository;
    private HeartRateRepository heartRateRepository;
    private BloodOxygenRepository bloodOxygenRepository;
    private SleepRepository sleepRepository;
    private HeartElectRepository heartElectRepository;
    ActivityAllHealthDataBinding viewbinding;
    @Override
    protected View getContentViewLayoutID() {
        // The binding is inflated here and kept in a field; initViews reads it, so this must have
        // run first.
        viewbinding = ActivityAllHealthDataBinding.inflate(getLayoutInflater());
        return viewbinding.getRoot();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        repository = new BloodPressureRepository(this);
        heartRateRepository = new HeartRateRepository(this);
        bloodOxygenRepository = new BloodOxygenRepository(this);
        sleepRepository = new SleepRepository(this);
        heartElectRepository = new HeartElectRepository(this);
        adapter = new HealthDataAdapter(this);
        // Two columns, so the nine tiles form five rows and the last row holds one tile.
        viewbinding.recyclerview.setLayoutManager( new GridLayoutManager(this,2));
        viewbinding.recyclerview.setAdapter(adapter);
        // Each tile starts with a dash placeholder, which stays until a query returns a non-null
        // reading; blood pressure uses the two-part form to match its systolic/diastolic value.
        list.add(new HealthDataBean(getResources().getString(R.string.blood_pressure),R.mipmap.icon_blood_pressure,"---/---",getResources().getString(R.string.mmhg)));
        list.add(new HealthDataBean(getResources().getString(R.string.heart_electricity),R.mipmap.icon_heart_electricity,"--",getResources().getString(R.string.hrv)));
        list.add(new HealthDataBean(getResources().getString(R.string.blood_oxygen),R.mipmap.icon_blood_oxygen,"--","%"));
        list.add(new HealthDataBean(getResources().getString(R.string.heart_rate),R.mipmap.icon_heart_rate,"--",getResources().getString(R.string.bmp)));
        list.add(new HealthDataBean(getResources().getString(R.string.blood_sugar_status),R.mipmap.icon_blood_sugar,"--",getResources().getString(R.string.mmol_l)));
        list.add(new HealthDataBean(getResources().getString(R.string.uric_acid),R.mipmap.icon_uric_acid,"--",getResources().getString(R.string.μmol)));
        list.add(new HealthDataBean(getResources().getString(R.string.body_temperature),R.mipmap.icon_body_temperature,"--",getResources().getString(R.string.degree_celsius)));
        list.add(new HealthDataBean(getResources().getString(R.string.blood_lipid),R.mipmap.icon_blood_lipid,"--",getResources().getString(R.string.mmol_l)));
        // Only this tile passes a fifth argument, the women_health_tip2 string; the other eight
        // use the four-argument form.
        list.add(new HealthDataBean(getResources().getString(R.string.women_health),R.mipmap.icon_women_health,"--",getResources().getString(R.string.day),getResources().getString(R.string.women_health_tip2)));

        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Positions 0 to 3 open the matching detail screen, and 4 to 8 only show the
                // not-available toast. A new tile needs a case here at the same index it was added
                // at.
                switch (position){
                    case 0:
                        gotoActivity(BloodPressureActivity.class);
                        break;
                    case 1:
                        gotoActivity(HeartElectActivity.class);
                        break;
                    case 2:
                        gotoActivity(BloodOxygenActivity.class);
                        break;
                    case 3:
                        gotoActivity(HeartRateActivity.class);
                        break;
                    case 4:
                        T.showToast(getResources().getString(R.string.no_function_tip));
                        break;
                        case 5:
                        T.showToast(getResources().getString(R.string.no_function_tip));
                        break;
                        case 6:
                        T.showToast(getResources().getString(R.string.no_function_tip));
                        break;
                        case 7:
                        T.showToast(getResources().getString(R.string.no_function_tip));
                        break;
                        case 8:
                        T.showToast(getResources().getString(R.string.no_function_tip));
                        break;
                }
            }
        });
        // Runs after the list is filled and attached, since every callback indexes into list and
        // calls adapter.setList.
        getData();
    }

    public void getData() {
        // Both ids are read once and shared by all four queries, so they all target the same user
        // and device.
        String userId = UserData.getInstance(this).getUserId();
        String deviceMac = UserData.getInstance(this).getDeviceId();

        // 加载血压数据
        repository.getLatestBloodPressure(userId, deviceMac, new BloodPressureRepository.LatestCallback() {
            @Override
            public void onSuccess(BloodPressureEntity latest) {
                // A null entity means no reading was found, and the tile keeps its "---/---"
                // placeholder. The update is posted with runOnUiThread, so the list and adapter
                // are touched on the main thread whatever thread delivers the callback. Example:
                // SBP 120 and DBP 80 become "120/80".
                if (latest != null) {
                    runOnUiThread(() -> {
                        list.get(0).setValue(latest.getBloodSBP()+"/"+latest.getBloodDBP()); // 更新血压数据
                        Log.i("AllHealthDataActivity", list.get(0).getValue());
                        // setList gets the same list instance each time, so every callback
                        // refreshes the whole grid after changing only its own index, and the
                        // order in which the four results arrive does not matter.
                        adapter.setList(list);
                    });
                }
            }

            @Override
            public void onError(Exception exception) {
                // 处理错误
                Log.e("HealthFragment", "加载血压数据失败", exception);
            }
        });

        // 加载心率数据
        heartRateRepository.getLatestHeartRate(userId, deviceMac, new HeartRateRepository.LatestCallback() {
            @Override
            public void onSuccess(HeartRateEntity latest) {
                if (latest != null) {
                    runOnUiThread(() -> {
                        // Heart rate goes to index 3, the fourth tile; string concatenation turns
                        // the number into text, so 72 becomes "72".
                        list.get(3).setValue(latest.getHeartValue()+""); // 更新心率数据
                        Log.i("AllHealthDataActivity", list.get(3).getValue());
                        adapter.setList(list);
                    });
                }
            }

            @Override
            public void onError(Exception exception) {
                // 处理错误
                Log.e("HealthFragment", "加载心率数据失败", exception);
            }
        });
        // 加载血氧数据
        bloodOxygenRepository.getLatestBloodOxygen(userId, deviceMac, new BloodOxygenRepository.LatestCallback() {
            @Override
            public void onSuccess(BloodOxygenEntity latest) {
                if (latest != null) {
                    runOnUiThread(() -> {
                        // Blood oxygen goes to index 2; the value is shown bare and the tile's "%"
                        // unit supplies the sign.
                        list.get(2).setValue(latest.getOOValue()+""); // 更新血氧数据
                        Log.i("AllHealthDataActivity", list.get(2).getValue());
                        adapter.setList(list);
                    });
                }
            }

            @Override
            public void onError(Exception exception) {
                // 处理错误
                Log.e("HealthFragment", "加载血氧数据失败", exception);
            }
        });
        // 加载hrv数据
        heartElectRepository.getLatestHeartElect(userId, deviceMac, new HeartElectRepository.LatestCallback() {
            @Override
            public void onSuccess(HeartElectEntity latest) {
                if (latest != null) {
                    runOnUiThread(() -> {
                        // HRV is not read from a single entity field: the entity's meta points are
                        // wrapped in HeartElectMetaPointUtils, and getLastValidHRV is read from
                        // that wrapper.
                        HeartElectMetaPointUtils heartElectMetaPointUtils = new HeartElectMetaPointUtils((ArrayList)latest.getMetaPoints());
                        // A result whose intValue is 0 is shown as "--" instead of "0", so a zero
                        // HRV looks the same as no record; any other value is shown in its string
                        // form.
                        list.get(1).setValue(heartElectMetaPointUtils.getLastValidHRV().intValue() == 0?"--":heartElectMetaPointUtils.getLastValidHRV()+""); // 更新hrv数据
                        Log.i("AllHealthDataActivity", list.get(1).getValue());
                        adapter.setList(list);
                    });
                }
            }

            // On failure nothing is updated, so the HRV tile keeps its placeholder.
            @Override
            public void onError(Exception exception) {
            }
        });
    }
    /**
     * Empty: API errors reported through the MainView contract are ignored on this screen.
     */
    @Override
    public void onError(@NonNull ApiException error) {
    }

    @Override
    protected boolean isregisterEventBus() {
        return false;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }
}
