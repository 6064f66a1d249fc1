package core.lib.app.feature.artbreeder;

import android.view.View;

import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;

/**
 * A tap on a photo of an EvviTo photo list (the album dialogs' and the plain one): the photo
 * becomes the list's selection and the adapter's select listener hears it.
 */
public final class PhotoClickListener implements View.OnClickListener {
    public final BaseAdapter adapter;
    public final EvviToPhoto item;
    public final int position;

    public PhotoClickListener(BaseAdapter adapter, EvviToPhoto item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.setSelectData(item);
        if (adapter.onSelectListener != null) {
            adapter.onSelectListener.onSelect(position, item);
        }
    }
}
