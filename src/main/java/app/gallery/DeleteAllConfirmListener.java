/*
 * Positive-button handler for the delete-all dialog: it deletes every selected item from the
 * download folder, then refreshes the gallery and reports the outcome in a short toast.
 */
package app.gallery;

import android.content.DialogInterface;
import android.widget.Toast;

import com.melriria.whatsappstatusdownloader.status.saver.R;

public class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    public final GalleryFragment fragment;

    public DeleteAllConfirmListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // deleteAllFiles tries every item and returns false if any single delete failed, so after
        // a partial failure the error toast shows and the selection and list are not refreshed.
        if(fragment.fileHelper.deleteAllFiles(fragment.fileHelper.downloadDir, GalleryFragment.getAdapter(fragment).selectedItems, fragment.j())) {
            // The selection is emptied and selection mode turned off before the reload.
            fragment.clearSelection();
            fragment.reloadItems();
            fragment.mainActivity.onItemsDeleted();
            Toast.makeText(fragment.j(), R.string.delete_status_confirmation_plural, Toast.LENGTH_SHORT).show();
        } else Toast.makeText(fragment.j(), R.string.delete_status_error_plural, Toast.LENGTH_SHORT).show();
        dialog.cancel();
    }
}
