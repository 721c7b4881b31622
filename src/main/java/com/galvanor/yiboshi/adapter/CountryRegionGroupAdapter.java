/*
 * Renders one list that mixes section headers and country rows, each drawn with its own layout.
 * The view type of each row picks the branch in convert: header rows fill only the header text
 * with the item's name, while country rows show both the name and the code.
 */
package com.galvanor.yiboshi.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvanor.yiboshi.R;
import com.galvanor.yiboshi.bean.CountryRegionItem;

import java.util.List;

public class CountryRegionGroupAdapter extends BaseMultiItemQuickAdapter<CountryRegionItem, BaseViewHolder> {

    /**
     * Each CountryRegionItem must report one of these two type ids, since only these ids have a
     * layout registered in the constructor.
     */
    public static final int TYPE_SECTION_HEADER = 1;
    public static final int TYPE_COUNTRY_ITEM = 2;

    public CountryRegionGroupAdapter(List<CountryRegionItem> data) {
        super(data);
        addItemType(TYPE_SECTION_HEADER, R.layout.item_section_header);
        addItemType(TYPE_COUNTRY_ITEM, R.layout.item_country_region);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryRegionItem item) {
        switch (helper.getItemViewType()) {
            case TYPE_SECTION_HEADER:
                TextView tvSectionHeader = helper.getView(R.id.tv_section_header);
                tvSectionHeader.setText(item.getName());
                break;
            case TYPE_COUNTRY_ITEM:
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvCode = helper.getView(R.id.tv_code);

                tvName.setText(item.getName());
                tvCode.setText(item.getCode());
                break;
        }
    }

}
