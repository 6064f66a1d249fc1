/*
 * Handles a tap on one server background cell. An item still downloading is ignored, a failed item
 * restarts its download, and any other item becomes the adapter's selection. The retry path picks
 * a remote URL and local path by bgType, marks the item as downloading, and registers a
 * BackgroundDownloadStateListener that reports SUCCESS or FAIL back to the same view holder. The
 * select path updates the adapter's selectIndex and selectData, redraws the old and new cells, and
 * forwards the choice to the adapter's OnSelectListener.
 */
package app.calvalor.background;

import android.view.View;

import com.calvinia.cartoon.feature.base.BaseAdapter;
import com.calvinia.cartoon.feature.calvalor.bg.EditServerBackgroundAdapter;

import prilaren.com.pack.bean.CartoonGroup;
import prilaren.com.pack.bean.bgres.BgResItem;

import app.effect.manager.BgResRepository;
import app.cdn.CdnManager;
import app.util.download.DownloadManager;
import app.util.download.DownloadState;

public final class BackgroundItemClickListener implements View.OnClickListener {
    public final EditServerBackgroundAdapter.BgViewHolder adapter;
    public final BgResItem bind;
    public final int position;

    public BackgroundItemClickListener(EditServerBackgroundAdapter.BgViewHolder adapter, BgResItem bind, int position) {
        this.adapter = adapter;
        this.bind = bind;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        EditServerBackgroundAdapter.BgViewHolder holder = adapter;
        BgResItem item = bind;
        int position = this.position;
        holder.updateDownloadState(item);
        DownloadState downloadState = item.downloadState;
        DownloadState downloading = DownloadState.ING;
        // A tap while the state is ING does nothing, so repeated taps during a download start
        // nothing further.
        if (downloadState != downloading) {
            if (downloadState == DownloadState.FAIL) {
                // Retry the download from the source matching the background type.
                BgResRepository repository = BgResRepository.instance;
                int bgType = item.bgType;
                String url = "";
                String localPath;
                // bgType 0 uses CartoonGroup's URL and path. Types 1 to 3 use CDN paths under
                // aicutout/gradient, pattern and texture with the repository's matching local
                // path. Any other value keeps url and localPath as empty strings and still reaches
                // the download call.
                if (bgType != 0) {
                    if (bgType != 1) {
                        if (bgType != 2) {
                            if (bgType != 3) {
                                localPath = "";
                            } else {
                                url = CdnManager.getInstance().getUrl(true, "aicutout/texture/" + item.name);
                                localPath = repository.getTexturePath(item);
                            }
                        } else {
                            url = CdnManager.getInstance().getUrl(true, "aicutout/pattern/" + item.name);
                            localPath = repository.getPatternPath(item);
                        }
                    } else {
                        url = CdnManager.getInstance().getUrl(true, "aicutout/gradient/" + item.name);
                        localPath = repository.getGradientPath(item);
                    }
                } else {
                    url = CartoonGroup.getBackgroundUrl(item.name);
                    localPath = CartoonGroup.getBackgroundLocalPath(item.name);
                }
                // The item is marked ING and the cell redrawn before the download is queued, so
                // the cell shows progress at once and later taps fall into the ignored branch.
                item.downloadState = downloading;
                holder.updateDownloadState(item);
                // The item name is the download key, and results arrive in
                // BackgroundDownloadStateListener.update.
                DownloadManager.getInstance().download(item.name, url, localPath, new BackgroundDownloadStateListener(holder, item));
            } else {
                // Any state other than ING or FAIL, such as SUCCESS, selects the item.
                EditServerBackgroundAdapter bgAdapter = (EditServerBackgroundAdapter) holder.getBindingAdapter();
                int previousIndex = bgAdapter.selectIndex;
                bgAdapter.selectIndex = position;
                bgAdapter.selectData = item;
                // Both the previous and the new row are refreshed so the highlight moves; when
                // they are the same index the row is notified twice.
                bgAdapter.notifyItemChanged(previousIndex);
                bgAdapter.notifyItemChanged(position);
                BaseAdapter.OnSelectListener onSelectListener = bgAdapter.onSelectListener;
                if (onSelectListener != null) {
                    onSelectListener.onSelect(position, item);
                }
            }
        }
    }
}
