package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.bean.LocalAlbumFolder;
import com.calvinia.cartoon.feature.album.AlbumFolderAdapter;
import com.calvinia.cartoon.feature.base.BaseAdapter;

import util.FaceMixAlbumCache;

/**
 * The All tab's folder list: a popup under the tab bar listing the device's photo folders; a
 * tapped folder goes to the listener.
 */
public class AlbumFolderPopup {
    public final PopupWindow popupWindow;
    public final AlbumFolderAdapter adapter;

    public AlbumFolderPopup(Context context) {
        adapter = new AlbumFolderAdapter(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(adapter);
        popupWindow = new PopupWindow(list);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setListener(BaseAdapter.OnSelectListener<LocalAlbumFolder> listener) {
        adapter.setOnSelectListener(listener);
    }

    /** Shows the folders found by the last photo load below anchor, width by height. */
    public void showAt(View anchor, int width, int height) {
        adapter.setDataList(FaceMixAlbumCache.folders);
        adapter.notifyDataSetChanged();
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
