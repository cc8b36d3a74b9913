/*
 * Adapter for the evaluation page's photo grid, backed by the list it is given, where each entry
 * is a PhotoItem. getView draws either an add tile, which opens the picker, or a photo cell whose
 * mask and percent text follow the item's progress and whose delete button follows its deletable
 * flag. PhotoUploadTask and UploadFailedRunnable change those fields and call notifyDataSetChanged
 * to redraw.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopEvaluationView;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public final class PhotoGridAdapter extends BaseAdapter {
    /**
     * Package-visible so AddPhotoClickListener can reach the view's activity, cover infos and
     * selected pictures.
     */
    final WeShopEvaluationView evaluationView;
    @SuppressWarnings("rawtypes")
	private ArrayList photos;
    private LayoutInflater inflater;

    @Override
    public final Object getItem(int i) {
        return this.getPhoto(i);
    }

    @SuppressWarnings("rawtypes")
	public PhotoGridAdapter(WeShopEvaluationView view, ArrayList items) {
        super();
        this.photos = new ArrayList<Object>();
        this.evaluationView = view;
        this.photos = items;
        this.inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(evaluationView));
    }

    @Override
    public final int getCount() {
        return this.photos.size();
    }

    @SuppressWarnings("rawtypes")
	public final ArrayList getPhotos() {
        return this.photos;
    }

    /**
     * Casts the raw entry to PhotoItem, so an index outside 0 to getCount()-1 throws
     * IndexOutOfBoundsException.
     */
    public final PhotoItem getPhoto(int i) {
        return (PhotoItem) this.photos.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        final PhotoItem photoItem = this.getPhoto(position);
        // A null entry returns convertView unchanged, which may itself be null.
        if (photoItem == null) {
            return itemView;
        } else if (photoItem.type == PhotoItem.ADD) {
            // The add tile is inflated anew each time and gets no tag, so if it is recycled later
            // it fails the holder check below and is not reused for a photo.
            itemView = this.inflater.inflate(R.layout.evaluate_photo_add, null);
            ImageView addButton = (ImageView) itemView.findViewById(R.id.evaluate_photo_add_button);
            addButton.setImageResource(R.drawable.evaluate_photo_add_icon);
            addButton.setOnClickListener(new AddPhotoClickListener(this));
            return itemView;
        } else {
            PhotoViewHolder holder = null;
            // A recycled view is reused only when its tag is a PhotoViewHolder; otherwise a fresh
            // photo cell is inflated and its holder is stored as the tag.
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof PhotoViewHolder)) {
                holder = new PhotoViewHolder(this);
                itemView = this.inflater.inflate(R.layout.evaluate_photo_item, null);
                holder.photoImage = itemView.findViewById(R.id.evaluate_photo_image);
                holder.progressText = itemView.findViewById(R.id.evaluate_photo_text);
                holder.maskView = itemView.findViewById(R.id.evaluate_photo_mask);
                holder.deleteButton = itemView.findViewById(R.id.evaluate_photo_delete);
                itemView.setTag(holder);
            } else {
                holder = (PhotoViewHolder) convertView.getTag();
            }

            // Only PHOTO items load an image, keyed by the item id as a string.
            if (photoItem.type == PhotoItem.PHOTO) {
            	WeShopEvaluationView.getActivity(evaluationView).imageLoader.loadImage(
                        WeShopEvaluationView.getActivity(evaluationView), photoItem.id + "", holder.photoImage, null, 0, 0, null, 5);
            }

            if (photoItem.progress != 100) {
                holder.progressText.setVisibility(View.VISIBLE);
                holder.maskView.setVisibility(View.VISIBLE);
                holder.progressText.setText(photoItem.progress + "%");
                try {
                    // The mask covers the part not yet uploaded. An image 200 high at progress 30
                    // gives 200 * 70 / 100 = 140, and at 0 the mask covers the full height.
                    holder.maskView.getLayoutParams().height = holder.photoImage.getLayoutParams().height * (100 - photoItem.progress) / 100;
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.progressText.setVisibility(View.GONE);
                holder.maskView.setVisibility(View.GONE);
            }

            if (photoItem.deletable != 0) {
                holder.deleteButton.setVisibility(View.VISIBLE);
                // A new delete listener is bound on every draw so that it carries the current
                // position.
                holder.deleteButton.setOnClickListener(new PhotoDeleteClickListener(this, position));
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }
        }

        return itemView;
    }
}
