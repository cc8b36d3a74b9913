/*
 * Takes the photo picker's result for the evaluation page and rebuilds the photo grid from the
 * returned selection. With more than one picture it swaps the empty view for a grid over a new
 * PhotoGridAdapter and moves the bottom bar under it. It then starts a PhotoUploadTask for each
 * item not yet at 100, and those tasks report back through that adapter.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ralrotra.client2481274.R;
import cn.ralrotra.client2481274.view.WeShopEvaluationView;
import cn.ralrotra.client2481274.view.WeShopPhotoPickView;

import java.util.ArrayList;

public final class EvaluationActivityResultListener implements ActivityResultCallback {
	
	private WeShopEvaluationView evaluationView;
	
	public EvaluationActivityResultListener(WeShopEvaluationView view) {
		evaluationView = view;
	}

	@Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only request code 60234, which both photo click listeners send, is handled, and only
    	// together with RESULT_PICKED; every other result is ignored.
    	if (requestCode == 60234 && resultCode == WeShopPhotoPickView.RESULT_PICKED) {	
    		ArrayList selectedPics = data.getParcelableArrayListExtra("SelectedPics");
    		// If the intent carries no list, the previous selection is kept and the grid is
    		// rebuilt from it.
    		if (selectedPics != null) {
    			WeShopEvaluationView.setSelectedPics(evaluationView, selectedPics);
    		}
    		
    		// A count of 0 or 1 shows the empty view instead of the grid and starts no uploads.
    		if (WeShopEvaluationView.getSelectedPics(evaluationView).size() > 1) {
        		WeShopEvaluationView.getEmptyView(evaluationView).setVisibility(View.GONE);
        		WeShopEvaluationView.getGridView(evaluationView).setVisibility(View.VISIBLE);
        		WeShopEvaluationView.setPhotoAdapter(evaluationView, new PhotoGridAdapter(evaluationView, WeShopEvaluationView.getSelectedPics(evaluationView)));
        		WeShopEvaluationView.getGridView(evaluationView).setAdapter(WeShopEvaluationView.getPhotoAdapter(evaluationView));
        		
        		// put the bottom bar below the grid view
        		android.widget.RelativeLayout.LayoutParams relativeLayoutParams = 
        				(android.widget.RelativeLayout.LayoutParams)WeShopEvaluationView.getBottomBar(evaluationView).getLayoutParams();
        		relativeLayoutParams.addRule(RelativeLayout.BELOW, R.id.photo_gridview);
        		WeShopEvaluationView.getBottomBar(evaluationView).setLayoutParams(relativeLayoutParams);
        		
        		// The loop stops before the last item, so with 3 items only positions 0 and 1 are
        		// checked; items already at 100 from an earlier upload are skipped.
        		for (int i = 0; i < WeShopEvaluationView.getPhotoAdapter(evaluationView).getCount() - 1; ++i) {
        			if (WeShopEvaluationView.getPhotoAdapter(evaluationView).getPhoto(i).progress != 100) {
        				// Uploads finish in any order, and each adds its result to the uploaded
        				// list when it completes, so that list follows finish order rather than
        				// grid order.
        				PhotoUploadTask uploadTask = new PhotoUploadTask(evaluationView, i);
        				// executeOnExecutor exists only from API 11. The tasks run on AsyncTask's
        				// shared pool.
        				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {   
        			        uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 
            				new Void[0]);
        				} else {
        			        uploadTask.execute(new Void[0]);
        				}
        			}
    			}
        	} else {
        		WeShopEvaluationView.getEmptyView(evaluationView).setVisibility(View.VISIBLE);
        		WeShopEvaluationView.getGridView(evaluationView).setVisibility(View.GONE);
        	}
    	}
    }
}
