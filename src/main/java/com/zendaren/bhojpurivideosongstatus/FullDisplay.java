/*
 * Plays a video whose URL, title and preview image arrive as intent extras, and lets the user save
 * it to a shared external-storage folder and share the saved file. onCreate wires the player, the
 * buttons, a progress HUD and a download-complete receiver. The save and share buttons pass
 * through a storage-permission check into DownloadData, which enqueues a DownloadManager request
 * and polls its progress on a background thread. downloadStarted, downloadId and timeStamp are
 * shared by the click handler, DownloadData and the receiver, and they tie every share to the file
 * name built from sVideoTitle plus timeStamp. An interstitial ad is loaded at creation and in
 * onStart, reloaded after it is dismissed, and shown after several user actions once one is ready.
 */
package com.zendaren.bhojpurivideosongstatus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendaren.bhojpurivideosongstatus.Api.ServiceManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sdsmdg.tastytoast.TastyToast;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.victor.loading.rotate.RotateLoading;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

/**
 * Implements View.OnClickListener itself, so all five buttons registered in onCreate dispatch
 * through the single onClick switch on view id.
 */
public class FullDisplay extends AppCompatActivity implements View.OnClickListener {
    /**
     * Parsed from the Video extra and used as the DownloadManager source; the share branches and
     * the receiver shadow this name with a local FileProvider URI for the saved file.
     */
    Uri uri;
    UniversalMediaController mMediaController;
    ImageView Home;
    Button creaction;
    Button save;
    Button share;
    Button btnWPShare;
    private UniversalVideoView easyVideoPlayer;

    String link;

    TextView textView, textView1;

    private Uri attachmentUri;
    @SuppressLint("SimpleDateFormat")
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    File file;

    DownloadManager downloadManager;
    private KProgressHUD kProgressHUD;
    String sVideoTitle;
    /**
     * Appended after a newline to the text of every share intent.
     */
    String storeLink = "https://play.google.com/store/apps/details?id=com.example.videostatus";
    Typeface typeface;

    private RotateLoading progressBar;
    RelativeLayout relativeLayout;


    private LinearLayout adView;

    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private AlertDialog mAlertDialog;
    private LinearLayout nativeAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fulldisplay);

        // The extras are read without a null check, so the activity expects to be started with
        // Image, Video and Title strings.
        Bundle bundle1 = this.getIntent().getExtras();

        final ImageView imageView = (ImageView) findViewById(R.id.Frame1);
        // The preview image stays visible over the player until a playback callback hides it.
        ImageLoader.getInstance().displayImage(bundle1.getString("Image"), imageView);
        imageView.setVisibility(View.VISIBLE);

        mMediaController = (UniversalMediaController) findViewById(R.id.media_controller1);
        // The ad has to be created before loadFBInterstitial, which does nothing while
        // interstitialAd is null.
        initFBInterstitial(this);
        loadFBInterstitial();
        progressBar = findViewById(R.id.progressBar11);
        progressBar.start();
        kProgressHUD = KProgressHUD.create(FullDisplay.this);
        kProgressHUD.setMaxProgress(100);
        kProgressHUD.setCornerRadius(14f);
        // With auto-dismiss off, the HUD stays up until the download receiver dismisses it; the
        // user can still cancel it because it is cancellable.
        kProgressHUD.setAutoDismiss(false);
        kProgressHUD.setAnimationSpeed(2);
        kProgressHUD.setCancellable(true);
        kProgressHUD.setDimAmount(0.5f);
        link = bundle1.getString("Video");
        sVideoTitle = bundle1.getString("Title");

        uri = Uri.parse(link);

        Home = (ImageView) findViewById(R.id.Home1);
        Home.setOnClickListener(this);

        save = (Button) findViewById(R.id.Save1);
        share = (Button) findViewById(R.id.share1);
        btnWPShare = (Button) findViewById(R.id.btn_whatsapp_share1);
        creaction = (Button) findViewById(R.id.creaction1);
        creaction.setOnClickListener(this);

        easyVideoPlayer = (UniversalVideoView) findViewById(R.id.Display1);
        easyVideoPlayer.setMediaController(mMediaController);
        mMediaController.setTitle(sVideoTitle);
        mMediaController.showLoading();
        easyVideoPlayer.getBufferPercentage();
        easyVideoPlayer.isHardwareAccelerated();
        easyVideoPlayer.setAutoRotation(true);

        // Playback starts only when ServiceManager reports a network; otherwise the player gets no
        // path, the preview and spinner stay visible, and the buttons below still get their
        // listeners.
        if (new ServiceManager(this).isNetworkAvailable()) {

            easyVideoPlayer.setVideoPath(link);
            easyVideoPlayer.start();

            easyVideoPlayer.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
                @Override
                public void onStart(MediaPlayer mediaPlayer) {

                    // The spinner and preview are hidden as soon as the player reports that
                    // playback has started.
                    mediaPlayer.start();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    progressBar.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);

                }

                @Override
                public void onPause(MediaPlayer mediaPlayer) {

                }

                @Override
                public void onBufferingStart(MediaPlayer mediaPlayer) {

                    // Buffering start restarts the player and hides the overlays, so the spinner
                    // is not brought back while the stream rebuffers.
                    mediaPlayer.start();
                    imageView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);

                }

                @Override
                public void onBufferingEnd(MediaPlayer mediaPlayer) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onScaleChange(boolean b) {

                }
            });
        }
        // Registered outside the network check, so saving and sharing stay available even when
        // playback was not started.
        save.setOnClickListener(this);
        share.setOnClickListener(this);
        btnWPShare.setOnClickListener(this);


        typeface = Typeface.createFromAsset(getAssets(), "Cabin.ttf");
        Typeface.createFromAsset(getAssets(), "Cabin.ttf");

        // Registered once per activity, until onDestroy. It receives every DOWNLOAD_COMPLETE
        // broadcast delivered while it is registered.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onStart() {
        // Resumes playback on every start and requests a new ad if none is loaded, which covers
        // returning from another activity after an ad was shown.
        easyVideoPlayer.start();
        super.onStart();
        loadFBInterstitial();
    }

    @Override
    protected void onPause() {
        easyVideoPlayer.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the pause in onPause, so playback picks up where it stopped.
        easyVideoPlayer.resume();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; unregistering a receiver that is not registered
        // throws, so the two calls must stay matched.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    /**
     * Shows a three-button dialog: RATE opens this package's store listing, LATER returns to
     * HomePage and shows an ad, and MORE APPLICATION opens the developer's store page, retrying
     * the same URI if the first start throws.
     */
    private void Rate() {
        PrettyDialog prettyDialog = new PrettyDialog(FullDisplay.this);
        prettyDialog
                .setTitle("Rate US")
                .setMessage("Please Give Rate 5 STAR")
                .setAnimationEnabled(true)
                .setIcon(R.drawable.star)
                .setGravity(Gravity.CENTER)
                .addButton(
                        "RATE",     // button text
                        R.color.RateText,  // button text color
                        R.color.Rate,  // button background color
                        new PrettyDialogCallback() {  // button OnClick listener
                            @Override
                            public void onClick() {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                            }
                        }
                )
                .addButton(
                        "LATER",     // button text
                        R.color.Hometext,  // button text color
                        R.color.Home,  // button background color
                        new PrettyDialogCallback() {  // button OnClick listener
                            @Override
                            public void onClick() {
                                Intent intent = new Intent(FullDisplay.this, HomePage.class);
                                // With FLAG_ACTIVITY_CLEAR_TOP, if HomePage is already in the
                                // task, the activities above it, this one included, are finished
                                // rather than stacked.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                showFBInterstitial();
                            }
                        }
                )
                .addButton(
                        "MORE APPLICATION",     // button text
                        R.color.RateText,  // button text color
                        R.color.Rate,  // button background color
                        new PrettyDialogCallback() {  // button OnClick listener
                            @Override
                            public void onClick() {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
                                }
                            }
                        }
                )
                .show();
    }

    /**
     * Builds the ad from the DisplayVideoAds string resource. The listener acts only on dismissal,
     * where it loads the next ad so one can be ready for the next show.
     */
    private void initFBInterstitial(Context mContext) {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.DisplayVideoAds));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial Ad Displayed
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadFBInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad Error
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad Clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        interstitialAd.setAdListener(interstitialAdListener);
    }


    private void loadFBInterstitial() {
        // Skips the request when an ad is already loaded, so the calls from onCreate, onStart and
        // the dismissal callback do not replace a ready ad.
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd();
        }
    }

    public void showFBInterstitial() {
        // Shows only a loaded ad, so calls made before loading finishes do nothing.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.Home1:
                Rate();
                break;

            case R.id.Save1: {
                // Without the permission the tap only asks for it; the download starts on a later
                // tap, once the permission has been granted.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Permission is not granted
                    requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            "Storage write permission is needed to save the Video.",
                            PERMISSION_REQUEST_WRITE_STORAGE);
                } else {
                    // The ad is shown right after the download is enqueued, while the HUD is
                    // already up.
                    DownloadData(uri);
                    showFBInterstitial();

                }
                break;
            }

            case R.id.creaction1:
                // Opens the creations screen and then shows an ad if one is ready.
                startActivity(new Intent(FullDisplay.this, MyCreationActivity.class));
                showFBInterstitial();
                break;

            case R.id.btn_whatsapp_share1: {
                // Once a download has been enqueued in this activity, downloadStarted is true and
                // WhatsApp gets the saved file path straight away. Before that, the tap only starts
                // a download.
                if (downloadStarted) {
                    // This path has to match the directory and file name given to
                    // the destination set in DownloadData; if either changes, both
                    // must change.
                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory().getPath() + "/Punjabi Video Status/" + sVideoTitle + timeStamp + ".mp4"));
                    Intent whatsappIntent = new Intent();
                    whatsappIntent.setAction(Intent.ACTION_SEND);
                    whatsappIntent.setType("video/*");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Punjabi Video Status\n" + storeLink);
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // setPackage sends the intent straight to that one app, without a chooser.
                    whatsappIntent.setPackage("com.whatsapp");
                    startActivity(whatsappIntent);
                    showFBInterstitial();
                } else {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Permission is not granted
                           requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                   "Storage write permission is needed to save the Video.",
                                   PERMISSION_REQUEST_WRITE_STORAGE);
                    } else {
                        DownloadData(uri);
                        showFBInterstitial();
                    }
                }
                break;
            }

            case R.id.share1: {
                if (downloadStarted) {
                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory().getPath() + "/Punjabi Video Status/" + sVideoTitle + timeStamp + ".mp4"));
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_TEXT, "Punjabi Video Status\n" + storeLink);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(intent, "Share Sound File"));
                    showFBInterstitial();
                } else {

                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Permission is not granted
                          requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                  "Storage write permission is needed to save the Video.",
                                  PERMISSION_REQUEST_WRITE_STORAGE);
                    } else {
                        DownloadData(uri);
                        showFBInterstitial();
                    }
                }
                break;
            }
        }
    }

    /**
     * 102 is the request code passed to requestPermissions; 1025 is the request code that
     * onActivityResult checks for.
     */
    private final int PERMISSION_REQUEST_WRITE_STORAGE = 102;
    private final int RESULT_VIEW_FILE = 1025;

    /**
     * Asks only for the single permission given; the answer comes back through
     * onRequestPermissionsResult under requestCode.
     */
    protected void requestPermission(String permissionType, String rationale, int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{permissionType}, requestCode);
    }

    /**
     * Set to true right after the first enqueue and never reset, so from then on the share buttons
     * share the file path even while the download is still running.
     */
    boolean downloadStarted = false;
    /**
     * -1 until the first enqueue. Each call to DownloadData overwrites it, so only the latest
     * download's completion broadcast passes the receiver's id check.
     */
    long downloadId = -1;

    @SuppressLint("WrongConstant")
    private long DownloadData(Uri uri) {
        kProgressHUD.show();
        // The HUD's progress value stays fixed at 90; the real percentage appears only in the
        // label that the polling thread updates.
        kProgressHUD.setProgress(90);

        File direct = new File(Environment.getExternalStorageDirectory() + "/Punjabi Video Status");

        // Create the shared folder before enqueueing so the destination directory exists.
        if (!direct.exists()) {
            direct.mkdirs();
        }

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Allows Wi-Fi and mobile data but not roaming. The destination is sVideoTitle plus
        // timeStamp plus .mp4 in the folder; for a title Song, the file is Song followed by the
        // timestamp and .mp4.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle(sVideoTitle)
                .setDescription(sVideoTitle)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationUri(Uri.fromFile(new File(direct, sVideoTitle + timeStamp + ".mp4")))
                .allowScanningByMediaScanner();

        // These two calls repeat settings that the chain above already applied.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.allowScanningByMediaScanner();
        // enqueue returns the id that the polling query and the receiver's downloadId comparison
        // both use.
        final long downloadReference = downloadManager.enqueue(request);
        downloadId = downloadReference;

        // Polls the download and shows its progress until it has finished
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The loop ends after a poll that sees SUCCESSFUL or FAILED, or when the row is
                // gone; paused or pending rows are queried again right away, with no sleep between
                // polls.
                int downloading = 1;
                while (downloading != 0) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadReference);
                    Cursor c = downloadManager.query(query);
                    // The cursor is empty when no row matches the id, for example after the
                    // download has been removed, so the thread closes it and stops.
                    if (!c.moveToFirst()) {
                        c.close();
                        break;
                    }
                    int downloadedIndex = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                    int totalIndex = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                    int downloaded = c.getInt(downloadedIndex);
                    int total = c.getInt(totalIndex);
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        downloading = 0;
                    }

                    // Multiplying by 100L makes the arithmetic long before the division. For
                    // example, 5,000,000 of 20,000,000 bytes gives 500,000,000 / 20,000,000 = 25.
                    final int dl_progress = (int) (downloaded * 100L / total);
                    // The HUD is a view, so its label is updated through runOnUiThread and not
                    // from this worker thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            kProgressHUD.setLabel("DOWNLOADING: " + String.valueOf(dl_progress) + "%");
                        }
                    });
                    // Each pass opens a new cursor, so each one is closed before the next query.
                    c.close();
                }
            }
        }).start();

        downloadStarted = true;
        // Pauses playback while the download runs; the player stays paused when the download
        // finishes.
        if (easyVideoPlayer.isPlaying()) {
            easyVideoPlayer.pause();
        }

        file = new File(direct, timeStamp + ".mp4");
        return downloadReference;
    }


    /**
     * Reacts only to completion of the last download enqueued here. It opens a share chooser for
     * the saved file, dismisses the HUD and shows a toast. The status is not queried here, so
     * these steps follow any completion broadcast for that id.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other downloads than the last one DownloadData enqueued are ignored.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
            if (downloadStarted) {
                Uri uri = FileProvider.getUriForFile(FullDisplay.this, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory().getPath() + "/Punjabi Video Status/" + sVideoTitle + timeStamp + ".mp4"));
                Intent intent1 = new Intent(android.content.Intent.ACTION_SEND);
                intent1.setType("video/*");
                // Grants the receiving app read access to the content URI; the two button share
                // paths do not add this flag.
                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent1.putExtra(Intent.EXTRA_TEXT, "Punjabi Video Status\n" + storeLink);
                intent1.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent1, "Share Sound File"));
            }
            // Required because the HUD was created with auto-dismiss off.
            kProgressHUD.dismiss();
            TastyToast.makeText(FullDisplay.this, sVideoTitle + " Download Complete", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS).show();
        }
    };

    /**
     * Has the View-parameter signature used by onClick handlers declared in XML; it goes back,
     * then shows an ad if one is ready.
     */
    public void Back(View view) {
        onBackPressed();
        showFBInterstitial();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code RESULT_VIEW_FILE passes OK back to this activity's
        // caller and closes it; other results are ignored.
        if (resultCode == RESULT_OK && requestCode == RESULT_VIEW_FILE) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
