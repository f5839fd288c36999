/*
 * Shared helper that holds two folder paths on external storage, the status source folder and the
 * download folder, plus routines for files, sharing, volume and view animation. Saving copies each
 * status file by name from the source into the download folder, and deleting removes files by name
 * from a given folder. After each successful copy or delete it broadcasts a media scan for the
 * changed file. The checkmark, fade and index helpers serve the gallery's selection code, where
 * items are matched by file name.
 */
package app.gallery;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;

import com.melriria.whatsappstatusdownloader.status.saver.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class StatusFileHelper {
    /**
     * One shared instance, created on the first getInstance call, so a change to downloadDir on it
     * is seen by every caller.
     */
    public static StatusFileHelper instance;
    /**
     * Both paths are built once, when the instance is created, from the external storage root at
     * that moment.
     */
    public String whatsAppStatusDir = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses";
    public String downloadDir = Environment.getExternalStorageDirectory().toString() + "/StatusDownloader";

    public static StatusFileHelper getInstance() {
        if (instance == null) {
            instance = new StatusFileHelper();
        }
        return instance;
    }

    public static void runFallAnimation(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down);

        recyclerView.setLayoutAnimation(controller);
        // Rebinding every item and then scheduling makes the loaded fall-down animation run on the
        // next layout pass; the view needs an adapter already set.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    public void animateBackground(View v, int colorFrom, int colorTo) {
        // Animates the view's backgroundColor property over 300 ms; the ArgbEvaluator blends each
        // colour channel, where plain int steps would give wrong in-between colours.
        ObjectAnimator colorAnimation = ObjectAnimator.ofInt(
                v,
                "backgroundColor",
                colorFrom,
                colorTo
        ).setDuration(300);

        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.start();
    }

    public void shareFile(String path, Context context) {
        String type;
        // Only the last three characters pick the type: "clip.mp4" is shared as video/mp4 and any
        // other path, e.g. "a.jpg", as image/jpg; a path shorter than three characters throws.
        if (path.substring(path.length() - 3).equals("mp4")) {
            type = "video/mp4";
        } else
            type = "image/jpg";

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        context.startActivity(
                Intent.createChooser(share, context.getString(R.string.share_text)));
    }

    public void shareMultiple(List<MediaItem> items, Context context) {
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
        ArrayList uris = new ArrayList<Uri>();
        for (int i = 0; i < items.size(); i++) {
            uris.add(Uri.fromFile(new File(items.get(i).path)));
        }
        // The wildcard type lets a single share carry a mix of images and videos.
        share.setType("*/*");
        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        context.startActivity(
                Intent.createChooser(share, context.getString(R.string.share_text)));
    }

    /**
     * Copies each item by file name from the status folder into the download folder; a failed copy
     * does not stop the loop, and the result is true only if every copy succeeded, which includes
     * an empty list.
     */
    public boolean saveAll(List<MediaItem> items, Context context) {


        boolean allSaved = true;
        for (int i = 0; i < items.size(); i++) {
            if (!copyFile(whatsAppStatusDir + "/" + items.get(i).fileName, downloadDir + "/", context))
                allSaved = false;
        }
        return allSaved;
    }

    /**
     * Deletes dirPath + "/" + fileName for each item and goes on after failures; returns false if
     * any delete failed and true for an empty list.
     */
    public boolean deleteAllFiles(String dirPath, List<MediaItem> items, Context context) {
        boolean allDeleted = true;
        for (int i = 0; i < items.size(); i++) {
            if (!deleteFile(dirPath + "/" + items.get(i).fileName, context))
                allDeleted = false;
        }
        return allDeleted;
    }

    public boolean deleteFile(String filePath, Context context) {

        File file = new File(filePath);

        // The media scan broadcast is sent only after a successful delete; a failed delete returns
        // false and sends nothing.
        if (file.delete()) {
            Intent setIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            setIntent.setData(Uri.fromFile(file));
            context.sendBroadcast(setIntent);

            return true;
        } else return false;
    }

    public boolean copyFile(String inputPath, String outputPath, Context context) {
        try {
            // Splits the input at its last slash into folder and name, e.g. "/x/y/a.jpg" gives
            // folder "/x/y" and name "a.jpg"; the copy keeps that name inside outputPath.
            int slashIndex = inputPath.lastIndexOf("/");

            File in = new File(inputPath.substring(0, slashIndex),
                    inputPath.substring(slashIndex + 1));
            File out = new File(outputPath, inputPath.substring(slashIndex + 1));

            if (in.exists()) {

                // Both channels, and their streams, are closed even when opening or the transfer
                // fails.
                try (FileChannel inChannel = new FileInputStream(in).getChannel();
                     FileChannel outChannel = new FileOutputStream(out).getChannel()) {
                    // transferFrom copies from position 0 up to the source size in one call; an
                    // existing target is overwritten because FileOutputStream truncates it on
                    // open.
                    outChannel.transferFrom(inChannel, 0, inChannel.size());
                }
            } else
                // A status gone from its folder is not saved.
                return false;
            // The scan broadcast names the new copy, so it appears in the media index.
            Intent setIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            setIntent.setData(Uri.fromFile(out));
            context.sendBroadcast(setIntent);

            return true;
        } catch (Exception e) {
            // Any exception, from a bad path or from I/O, is returned as false instead of being
            // thrown.
            return false;
        }
    }

    public void lowerVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Integer division in tenths: a stream maximum of 15 gives 15 / 10 * 3 = 3. A maximum under
        // 10 would give 0 and leave the sound off, so the lowest step, 1, is the least it sets.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(1, (max / 10) * 3), 0);
    }

    public int getVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void setMute(boolean mute, Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Mutes or unmutes the whole music stream, not one player.
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, mute);
    }

    /**
     * Shows both images and fades the background in from transparent over 300 ms; hideCheckmark
     * below hides them at once with no fade.
     */
    public void showCheckmark(ImageView checkmark, ImageView checkBackground) {
        checkmark.setVisibility(View.VISIBLE);
        checkBackground.setVisibility(View.VISIBLE);
        fadeView(checkBackground, 0, 1);
    }


    public void hideCheckmark(ImageView checkmark, ImageView checkBackground) {
        // INVISIBLE keeps the images' space, so the cell's layout does not shift.
        checkmark.setVisibility(View.INVISIBLE);
        checkBackground.setVisibility(View.INVISIBLE);
    }

    /**
     * Linear search that returns the first index with an equal fileName, or -1.
     */
    public int indexOfFileName(List<MediaItem> list, String fileName) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).fileName.equals(fileName)) return i;
        }
        return -1;
    }

    /**
     * Plays a 300 ms alpha animation between the two values; as a view animation it changes only
     * how the view is drawn while running, not its alpha property.
     */
    public void fadeView(View view, float from, float to) {
        AlphaAnimation aa = new AlphaAnimation(from, to);
        aa.setDuration(300);
        view.startAnimation(aa);
    }
}
