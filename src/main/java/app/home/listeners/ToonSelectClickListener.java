/*
 * Handles a tap on a cartoon item in the home list. It clears the item's new badge and, for a new
 * item that is not a favorite, adds its id to the manager's saved id list. That list is then
 * serialized to JSON and handed to a lazily started worker thread. Finally the adapter's select
 * listener is told which item was chosen.
 */
package app.home.listeners;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;

import app.home.toon.HomeToonManager;
import app.home.toon.JsonFileWriter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter;

import java.util.List;

public final class ToonSelectClickListener implements View.OnClickListener {
    public final HomeToonItemAdapter.HomeToonViewHolder viewHolder;
    public final HomeToonItem item;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeToonItemAdapter.HomeToonViewHolder homeToonViewHolder = this.viewHolder;
        HomeToonItem homeToonItem = this.item;
        int position = this.position;
        // 8 is View.GONE, so the new badge stops taking space. The hot icon gets 0 (VISIBLE) when
        // hot equals 1 and 4 (INVISIBLE) otherwise, which keeps its space in the layout.
        homeToonViewHolder.binding.tvNew.setVisibility(8);
        homeToonViewHolder.binding.ivHot.setVisibility(homeToonItem.hot == 1 ? 0 : 4);
        HomeToonManager homeToonManager = HomeToonManager.instance;
        // Remember that this new item was opened and persist the id list on a worker thread
        if (homeToonItem.isNew == 1 && !homeToonManager.isFavorite(homeToonItem)) {
            homeToonManager.savedIds.add(Integer.valueOf(homeToonItem.id));
            List<Integer> list = homeToonManager.savedIds;
            if (!(list == null || list.isEmpty())) {
                // The worker thread and its handler are created only once, under the manager's
                // lock, so two quick taps cannot start two threads.
                synchronized (homeToonManager) {
                    if (homeToonManager.workerThread == null) {
                        homeToonManager.workerThread = new HandlerThread("HomeFileManagerThread");
                        homeToonManager.workerThread.start();
                        homeToonManager.workerHandler = new Handler(homeToonManager.workerThread.getLooper());
                    }
                }
                // Message.obtain with a Runnable leaves what at 0, so this drops any write still
                // queued. Only the newest snapshot, taken at this tap, is handed to
                // JsonFileWriter.
                homeToonManager.workerHandler.removeMessages(0);
                homeToonManager.workerHandler.sendMessage(Message.obtain(homeToonManager.workerHandler, new JsonFileWriter(homeToonManager, ((JSONArray) JSON.toJSON(homeToonManager.savedIds)).toJSONString())));
            }
        }
        HomeToonItemAdapter adapter = (HomeToonItemAdapter) homeToonViewHolder.getBindingAdapter();
        // The adapter can be null when the holder is no longer bound. The badge changes above
        // still apply in that case.
        if (adapter != null && adapter.onSelectListener != null) {
            adapter.onSelectListener.onSelect(position, homeToonItem);
        }
    }

    public ToonSelectClickListener(HomeToonItemAdapter.HomeToonViewHolder homeToonViewHolder, HomeToonItem homeToonItem, int position) {
        this.viewHolder = homeToonViewHolder;
        this.item = homeToonItem;
        this.position = position;
    }
}
