/*
 * Renders DeviceModelTitleItem rows: onCreateViewHolder inflates item_device_model_title into a
 * BaseViewHolder, and onBindViewHolder writes the item's tag into tv_tag.
 */
package app.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.ItemViewBinder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.oblatix.shome.R;

public class DeviceModelTitleProvider extends ItemViewBinder {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Both casts assume the adapter pairs this binder with DeviceModelTitleItem and views from
        // onCreateViewHolder; a mismatch throws ClassCastException.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        DeviceModelTitleItem entity = (DeviceModelTitleItem) item;
        TextView tv_tag = viewHolder.getView(R.id.tv_tag);
        tv_tag.setText(entity.tag);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.item_device_model_title, parent, false);
        return new BaseViewHolder(view);
    }
}
