/*
 * Positive-button handler that deletes the media item shown on the detail pager's current page,
 * removes that page from the pager adapter, and reports the outcome in a toast.
 */
package app.gallery;

import android.content.DialogInterface;
import android.widget.Toast;

import com.melriria.whatsappstatusdownloader.status.saver.GalleryDetailActivity;
import com.melriria.whatsappstatusdownloader.status.saver.R;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final GalleryDetailActivity activity;

    public DeleteConfirmListener(GalleryDetailActivity galleryDetailActivity) {
        this.activity = galleryDetailActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The path joins the download folder and the file name of the item at the pager's current
        // index in mediaItems, e.g. downloadDir + "/" + "a.jpg".
        if(activity.statusHelper.deleteFile(
                activity.statusHelper.downloadDir +"/"+
                        activity.mediaItems.get(GalleryDetailActivity.getViewPager(activity).getCurrentItem()).fileName, activity.getApplicationContext()))
        {
            GalleryDetailActivity.MediaPagerAdapter pagerAdapter = GalleryDetailActivity.getPagerAdapter(activity);
            // The page is removed only after the file delete succeeded, so a failed delete leaves
            // the page in place.
            pagerAdapter.items.remove(GalleryDetailActivity.getViewPager(activity).getCurrentItem());
            // With no pages left there is nothing to show, so the screen is backed out of instead
            // of refreshing an empty pager.
            if(pagerAdapter.items.size()==0)
                activity.onBackPressed();
            else pagerAdapter.notifyDataSetChanged();
            Toast.makeText(activity, R.string.delete_status_confirmation_singular, Toast.LENGTH_SHORT).show();
        } else Toast.makeText(activity, R.string.delete_status_error_singular, Toast.LENGTH_SHORT).show();
        dialog.cancel();
    }
}
