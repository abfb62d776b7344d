/*
 * Shows a full-width dialog docked at the bottom with two linked wheels: the left wheel lists
 * provinces parsed from a bundled JSON asset, and the right wheel lists the cities of the selected
 * province. onCreate sizes the window and calls initViews. initViews loads the asset, wires both
 * wheels and seeds the selection with the first province and its first city. Wheel callbacks keep
 * selectedProvince and selectedCity in step, and the confirm button passes that pair to the
 * registered AddressSelectListener.
 */
package com.mh.movie.core.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.utils.DeviceUtils;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.model.entity.AddressEntity;
import com.mh.movie.core.mvp.ui.widget.WheelView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc  : 地址选择对话框
 * </pre>
 */

public class AddressDialog extends Dialog {

    public WheelView provinceWheel;
    public WheelView cityWheel;
    /**
     * Parsed province list. It stays null when reading or parsing the asset fails, and then
     * initViews leaves both wheels empty.
     */
    public List<AddressEntity> addressList;
    /**
     * The pair reported on confirm. Either wheel's callback refreshes it, and initViews first sets
     * it to the first province and that province's first city.
     */
    public String selectedProvince, selectedCity;
    AddressSelectListener listener;

    /**
     * The confirm button only acts when a listener is set; without one, a confirm tap neither
     * reports nor dismisses.
     */
    public void setListener(AddressSelectListener listener) {
        this.listener = listener;
    }

    public AddressDialog(@NonNull Context context) {
        super(context, R.style.Dialog_FS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address);
        // Stretching the window to full width and anchoring it at the bottom makes the wheels
        // appear as a bottom sheet.
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
        initViews();

    }


    private void initViews() {
        provinceWheel = (WheelView) findViewById(R.id.wv_address_province);
        cityWheel = (WheelView) findViewById(R.id.wv_address_city);
        // Each wheel gets half of what DeviceUtils.b returns for this context, so the two wheels
        // split that value evenly; for example, 1080 gives 540 each.
        final int width = (int) (DeviceUtils.b(getContext()) / 2f);
        provinceWheel.setWidth(width);
        cityWheel.setWidth(width);
        // The list must be loaded here, before the setItems blocks below read addressList.
        loadAddresses();
        provinceWheel.setOffset(2);
        provinceWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener<AddressEntity>() {
            @Override
            public void onSelected(int selectedIndex, AddressEntity item) {
                // Changing province replaces the city wheel's items and resets the chosen city to
                // that province's first entry. This assumes every province holds at least one
                // city.
                cityWheel.setItems(item.getCity());
                selectedProvince = item.getTitle();
                selectedCity = item.getCity().get(0);
            }

            @Override
            public String getItemText(AddressEntity item) {
                if (item != null) {
                    return item.getTitle();
                } else {
                    return "";
                }
            }
        });
        // Fills the province wheel and the initial province only when parsing produced a list.
        // get(0) assumes the asset holds at least one province.
        if (addressList != null) {
            provinceWheel.setItems(addressList);
            selectedProvince = addressList.get(0).getTitle();
        }

        cityWheel.setOffset(2);
        cityWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener<String>() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectedCity = item;
            }

            @Override
            public String getItemText(String item) {
                return item;
            }
        });

        // Shows the first province's cities to match the province seeded above, so both wheels
        // agree before the user scrolls.
        if (addressList != null) {
            cityWheel.setItems(addressList.get(0).getCity());
            selectedCity = addressList.get(0).getCity().get(0);
        }

        findViewById(R.id.tv_address_cancel).setOnClickListener(v->{
            this.dismiss();
        });

        // Reports the current pair and closes; the dialog closes this way only when a listener
        // exists.
        findViewById(R.id.tv_address_ok).setOnClickListener(v->{
            if (listener != null) {
                listener.onAddressSelected(selectedProvince, selectedCity);
                this.dismiss();
            }
        });

    }


    /**
     * Reads the whole info_city.json asset into a buffer sized by available(), decodes it as UTF-8
     * and lets Gson build an ArrayList of AddressEntity. Any exception is printed and swallowed,
     * which leaves addressList unchanged.
     */
    public void loadAddresses() {
        try {
            InputStream ins = getContext().getAssets().open("info_city.json");
            byte[] buffer = new byte[ins.available()];
            ins.read(buffer);
            ins.close();
            String json = new String(buffer, "utf8");
            List<AddressEntity> servers = new Gson()
                    .fromJson(json, new TypeToken<ArrayList<AddressEntity>>() {
                    }.getType());
            addressList = servers;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the province and city titles chosen when the confirm button is tapped.
     */
    public interface AddressSelectListener {
        void onAddressSelected(String province, String city);
    }

}
