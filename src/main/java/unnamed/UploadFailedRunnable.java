/*
 * Posted by PhotoUploadTask when an upload throws. On the handler's thread it resets the item's
 * progress to 0 and makes the item deletable again, so the cell shows a full mask, 0% and a delete
 * button.
 */
package unnamed;

import cn.ralrotra.client2481274.view.WeShopEvaluationView;

final class UploadFailedRunnable implements Runnable {
	
	private PhotoUploadTask task;

    UploadFailedRunnable(PhotoUploadTask uploadTask) {
        this.task = uploadTask;
    }

    @Override
    public final void run() {
        WeShopEvaluationView.getPhotoAdapter(this.task.evaluationView).getPhoto(this.task.position).progress = 0;
        WeShopEvaluationView.getPhotoAdapter(this.task.evaluationView).getPhoto(this.task.position).deletable = 1;
        WeShopEvaluationView.getPhotoAdapter(this.task.evaluationView).notifyDataSetChanged();
    }
}
