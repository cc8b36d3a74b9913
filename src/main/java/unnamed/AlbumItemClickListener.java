/*
 * Opens the album screen when an item in the gallery is tapped. It passes every image URL of the
 * current detail item as a string array. The tapped position is not passed, so the album always
 * receives the whole list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2481274.AlbumActivity;
import cn.ralrotra.client2481274.view.WeShopDetailPageView;

public final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    private WeShopDetailPageView view;

    public AlbumItemClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(WeShopDetailPageView.getActivity(this.view), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        // toArray with a zero-length array returns a new String[] sized to the list. An empty
        // image list gives an empty array.
        intent.putExtra("piclist",
                WeShopDetailPageView.getDetailHolder(this.view).item.imageUrls.toArray(new String[0]));
        WeShopDetailPageView.getActivity(this.view).startActivity(intent);
    }
}
