/*
 * Uploads one grid photo in the background and tracks its progress in the adapter. The constructor
 * clears deletable and resets progress to 0; doInBackground then compresses the picture and sends
 * it with HttpHelper.upload, passing the view's handler, the adapter and the item. Success adds
 * the UploadResult to the view's uploaded list and sets progress to 100. Failure posts
 * UploadFailedRunnable.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import cn.ralrotra.client2481274.BaseActivity;
import cn.ralrotra.client2481274.view.WeShopEvaluationView;

public final class PhotoUploadTask extends AsyncTask {
		
	final WeShopEvaluationView evaluationView;
	/**
	 * Index into the adapter's list; the item is looked up by it at each use, so it must stay
	 * valid while the upload runs.
	 */
	int position;
	private UploadResult uploadResult;
	
	public PhotoUploadTask(WeShopEvaluationView view, int pos) {
	        this.evaluationView = view;
	        this.position = pos;
	        // Setting deletable to 0 hides the item's delete button while its upload runs.
	        WeShopEvaluationView.getPhotoAdapter(this.evaluationView).getPhoto(this.position).deletable = 0;
	        WeShopEvaluationView.getPhotoAdapter(this.evaluationView).getPhoto(this.position).progress = 0;
	        WeShopEvaluationView.getPhotoAdapter(this.evaluationView).notifyDataSetChanged();
	    }

	    private UploadResult uploadPhoto() {
	        try {
	            // using compressed bitmap
	            byte[] imageData = null;
	            // Only PHOTO items are decoded and compressed from the path the view resolves for
	            // their id; any other type uploads null data.
	            if (WeShopEvaluationView.getPhotoAdapter(this.evaluationView).getPhoto(this.position).type == PhotoItem.PHOTO) {
	                imageData = BitmapUtil.compress(BitmapFactory.decodeFile(
	                        WeShopEvaluationView.resolvePicPath(this.evaluationView, WeShopEvaluationView.getPhotoAdapter(this.evaluationView).getPhoto(this.position).id)), false);
	            }
	            
	            UploadFile[] arrUploadFile = new UploadFile[]{new UploadFile("Camera.jpg", imageData, 
	            		WeShopEvaluationView.getPhotoAdapter(this.evaluationView).getPhoto(this.position).id + "", "image/jpeg")};

	            BaseActivity activity = WeShopEvaluationView.getActivity(this.evaluationView);
	            String filePath = "http://www.baiban.com/api/PicUpload." + AppConfig.pageExtension;
	            String params = "itemId=0&picType=2" + AppConfig.getCommonParams(activity);
	            UploadFile[] files = arrUploadFile;
	            Handler handler = WeShopEvaluationView.getHandler(this.evaluationView);
	            PhotoGridAdapter adapter = WeShopEvaluationView.getPhotoAdapter(this.evaluationView);
	            PhotoItem item = WeShopEvaluationView.getPhotoAdapter(this.evaluationView).getPhoto(this.position);
				
	            this.uploadResult = new UploadResult(HttpHelper.upload(activity, filePath, params, files, handler, adapter, item));
	        }
	        catch (Exception e) {
	            // uploadResult is assigned only after upload returns, so a failure leaves it null
	            // and onPostExecute skips the success path.
	            e.printStackTrace();
	            WeShopEvaluationView.getHandler(this.evaluationView).post(new UploadFailedRunnable(this));
	        }

	        return this.uploadResult;
	    }

	    @Override
	    protected final Object doInBackground(Object[] params) {
	        return this.uploadPhoto();
	    }

	    @Override
	    protected final void onPostExecute(Object result) {
	        UploadResult uploaded = (UploadResult)result;
	        // a failed upload keeps its failed state
	        if (uploaded == null) {
	            return;
	        }
	        // Results are appended in completion order, and EvaluationSubmitClickListener later
	        // joins their ids in that order.
	        WeShopEvaluationView.getUploadedPhotos(this.evaluationView).add(uploaded);
	        WeShopEvaluationView.getPhotoAdapter(this.evaluationView).getPhoto(this.position).progress = 100;
	        WeShopEvaluationView.getPhotoAdapter(this.evaluationView).notifyDataSetChanged();
	    }
}
