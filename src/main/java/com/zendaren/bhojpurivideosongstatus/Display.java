/*
 * Plays a remote video named by the launching intent's "Video", "Title" and "Image" extras, with a
 * preview image and a spinner until playback begins. It also lets the user save the video through
 * DownloadManager to a fixed folder on external storage and share it. Save, share and the direct
 * share button each call DownloadData while nothing has been enqueued and storage write permission
 * is held; once downloadStarted is set, the two share buttons instead build a FileProvider URI for
 * the file's expected path and send it. downloadReceiver lives from onCreate to onDestroy, matches
 * completions against downloadId, closes the progress HUD and shares the file. Banner, native and
 * interstitial ads load in onCreate and onStart, and a loaded interstitial is shown after many
 * button actions.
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
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaren.bhojpurivideosongstatus.Api.ServiceManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sdsmdg.tastytoast.TastyToast;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.victor.loading.rotate.RotateLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

/**
 * Acts as the click listener for every button and image it wires up in onCreate; onClick tells
 * them apart by view id.
 */
public class Display extends AppCompatActivity implements View.OnClickListener{

    private UniversalVideoView easyVideoPlayer;
    /**
     * The same video address is kept twice: as a string for the player and, in uri, as the parsed
     * form handed to the DownloadManager request.
     */
    String link;
    Uri uri;
    Button btnWPShare;
    TextView textView,textView1;
    Button save,share,creaction;
    private LinearLayout adView;
    DownloadManager downloadManager;
    Typeface typeface;
    /**
     * Appended after a line break to the text of every share intent, so receivers get the message
     * and the link with the file.
     */
    String sVideoTitle, storeLink="https://play.google.com/store/apps/details?id=com.zendaren.bhojpurivideosongstatus";
    UniversalMediaController mMediaController;

    /**
     * Created once in initFBInterstitial, loaded in onStart and again after each dismissal, and
     * shown only through showFBInterstitial.
     */
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;

    private RotateLoading progressBar;
    /**
     * Built in onCreate with auto-dismiss off and cancellable on. DownloadData shows it, the
     * polling thread rewrites its label, and only downloadReceiver or the user closes it.
     */
    private KProgressHUD kProgressHUD;
    /**
     * Receives every DownloadManager completion broadcast while the activity is registered, and
     * ignores those of other downloads than the last one DownloadData enqueued. It shares the saved
     * file only after DownloadData has set downloadStarted. It dismisses the HUD, which stays up
     * otherwise because auto-dismiss is off.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // DownloadManager broadcasts completions for every app's downloads, so ids other than
            // the latest enqueued here, including this activity's own earlier ones, end here.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
            if (downloadStarted) {
                // This path must match the folder and file name of the destination set in
                // DownloadData, or the shared URI points at nothing.
                String data = Environment.getExternalStorageDirectory().getPath()+"/Punjabi Video Status/" + sVideoTitle + ".mp4";
                // Uses the same authority, the package name plus ".fileprovider", as the two share
                // buttons, so all three produce the same kind of content URI for the file.
                Uri fileUri = FileProvider.getUriForFile(Display.this, getPackageName() + ".fileprovider", new File(data));
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("*/*");
                // A content URI is only readable by the receiving app when this grant travels with
                // the intent.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Punjabi Video Status" + "\n" + storeLink);
                sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                startActivity(Intent.createChooser(sendIntent, "Share Sound File"));
            }
            // Runs whether or not sharing happened, so the HUD shown by DownloadData closes on
            // every matching completion, failed downloads included.
            kProgressHUD.dismiss();
            TastyToast.makeText(Display.this, sVideoTitle+" Download Complete", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        // The launching intent must carry extras; "Image", "Video" and "Title" are all read from
        // this bundle.
        Bundle extras = getIntent().getExtras();

        final ImageView imageView = (ImageView)findViewById(R.id.Frame);
        // The preview image covers the player until one of the video callbacks hides it.
        ImageLoader.getInstance().displayImage(extras.getString("Image"),imageView);
        imageView.setVisibility(View.VISIBLE);

        mMediaController = (UniversalMediaController) findViewById(R.id.media_controller);

        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        // The banner is added to the native container first, so the native ad view inflated later
        // in ShowNative sits below it.
        AdView adBanner = new AdView(Display.this, getResources().getString( R.string.CategoryBanner), AdSize.BANNER_HEIGHT_50);
        nativeAdContainer.addView(adBanner);
        adBanner.loadAd();
        ShowNative();
        // Only creates the interstitial and its listener; the first load happens in onStart, which
        // runs after onCreate returns.
        initFBInterstitial(this);

        progressBar  = (RotateLoading)findViewById(R.id.progressBar1);
        // The spinner keeps turning until a video callback sets it to GONE, which happens only on
        // the network branch below.
        progressBar.start();

        kProgressHUD = KProgressHUD.create(this);
        kProgressHUD.setMaxProgress(100);
        kProgressHUD.setCornerRadius(14f);
        // With auto-dismiss off, reaching a progress value does not close the HUD;
        // downloadReceiver dismisses it instead.
        kProgressHUD.setAutoDismiss(false);
        kProgressHUD.setAnimationSpeed(2);
        kProgressHUD.setCancellable(true);
        kProgressHUD.setDimAmount(0.5f);

        ImageView Home=(ImageView)findViewById(R.id.Home);
        Home.setOnClickListener(this);

        link=extras.getString("Video");
        sVideoTitle = extras.getString("Title");
        // Parsed once here and passed to DownloadData by each download branch of onClick.
        uri= Uri.parse(link);
        save=(Button)findViewById(R.id.Save);
        share=(Button)findViewById(R.id.share);
        btnWPShare = (Button) findViewById(R.id.btn_whatsapp_share);
        textView=(TextView)findViewById(R.id.Titale);
        creaction=(Button)findViewById(R.id.creaction);

        creaction.setOnClickListener(this);

        textView.setText(sVideoTitle);
        mMediaController.setTitle(sVideoTitle);
        easyVideoPlayer=(UniversalVideoView)findViewById(R.id.Display);
        easyVideoPlayer.getBufferPercentage();
        easyVideoPlayer.isHardwareAccelerated();
        easyVideoPlayer.setMediaController(mMediaController);
        ServiceManager serviceManager = new ServiceManager(this);
        // Without a network, no path is set and no callback is registered, so the preview image
        // and spinner stay visible; the download buttons still work.
        if (serviceManager.isNetworkAvailable()) {
            easyVideoPlayer.setVideoPath(link);
            easyVideoPlayer.start();

            // Both the start and buffering-start callbacks hide the preview and spinner, so
            // whichever the player reports first removes them.
            easyVideoPlayer.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
                @Override
                public void onStart(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    progressBar.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                }

                @Override
                public void onBufferingStart(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    imageView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onBufferingEnd(MediaPlayer mediaPlayer) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onPause(MediaPlayer mediaPlayer) {

                }

                @Override
                public void onScaleChange(boolean b) {

                }
            });
        }
        save.setOnClickListener(this);
        share.setOnClickListener(this);
        btnWPShare.setOnClickListener(this);
        textView1=(TextView)findViewById(R.id.TextD);
        typeface = Typeface.createFromAsset(getAssets(), "Cabin.ttf");
        textView1.setTypeface(typeface);
        textView.setTypeface(typeface);
        // Registered for the whole life of this activity instance and unregistered in onDestroy,
        // so completions that arrive while it is in the background still reach the receiver.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Requests the single permission under the given code. The click handlers call DownloadData
     * only when permission is already held, so a request here never starts a download by itself.
     */
    protected void requestPermission(String permissionType, String dialogMessage, int permissionCode) {
        ActivityCompat.requestPermissions(this, new String[]{permissionType}, permissionCode);
    }

    /**
     * Builds a dialog with three buttons: rate this app, go back home, or open a developer store
     * page. Each button's callback runs its own intent.
     */
    private void Rate(){
        new PrettyDialog(this)
                .setTitle("Rate US")
                .setMessage("Please Give Rate 5 STAR")
                .setAnimationEnabled(true)
                .setIconTint(R.color.RateText)
                .setIcon(R.drawable.star)
                .setGravity(Gravity.CENTER)
                .addButton(
                        "RATE"
                        ,R.color.RateText
                        ,R.color.Rate
                        , new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                // The market scheme opens the store listing for this app's own
                                // package name.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                                startActivity(intent);
                            }
                        }
                )
                .addButton(
                        "LATER"
                        ,R.color.Hometext
                        ,R.color.Home
                        , new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                Intent intent = new Intent(Display.this, HomePage.class);
                                // CLEAR_TOP with SINGLE_TOP brings an existing HomePage instance
                                // forward and closes the activities above it, this one included,
                                // when HomePage is already in the task.
                                intent.addFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                                showFBInterstitial();
                            }
                        }
                )
                .addButton(
                        "More App"
                        ,R.color.RateText
                        ,R.color.Rate
                        , new PrettyDialogCallback() {
                            @Override
                            public void onClick() {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                                    startActivity(intent);
                                } catch (ActivityNotFoundException anfe) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                                    startActivity(intent);
                                }
                            }
                        }
                )
                .show();
    }

    @Override
    protected void onResume() {
        // The player resumes before the superclass call, pairing with the pause in onPause.
        easyVideoPlayer.resume();
        super.onResume();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the activity becomes visible; loadFBInterstitial skips the request when
        // an ad is already loaded, so repeated starts don't reload it.
        loadFBInterstitial();
        easyVideoPlayer.start();
    }

    @Override
    protected void onPause() {
        easyVideoPlayer.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration at the end of onCreate; both run once per activity instance.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    private void initFBInterstitial(final Context context) {
        interstitialAd = new InterstitialAd(Display.this, getResources().getString(R.string.DisplayVideoAds));
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading on dismissal means the next showFBInterstitial call can find a fresh
                // ad instead of the spent one.
                loadFBInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    /**
     * Does nothing before initFBInterstitial has run or while an ad is already loaded.
     */
    private void loadFBInterstitial() {
        if (interstitialAd != null) {
            if (!interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }
        }
    }

    /**
     * When no ad has finished loading this does nothing, so callers can invoke it after each
     * action without checking first.
     */
    public void showFBInterstitial() {
        if (interstitialAd != null)
            if (interstitialAd.isAdLoaded())
                interstitialAd.show();
    }
    private void ShowNative() {
        nativeAd = new NativeAd(Display.this, getResources().getString(R.string.DisplayBanner));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LayoutInflater inflater = LayoutInflater.from(Display.this);
                // Inflated with attachToRoot false and then added by hand, so the cast to
                // LinearLayout applies to the inflated root and not to the container.
                adView = (LinearLayout) inflater.inflate(R.layout.nativeview, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                // Looked up from the activity, not from adView. It is found because adView was
                // just added to the visible hierarchy; index 0 puts the AdChoices view first in
                // that container.
                LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(Display.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView, 0);

                AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                // Only the title and call-to-action button are registered as clickable; the body,
                // social context and label are not.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.Save:
                // Without the permission this only requests it and shows no interstitial; with it,
                // the download starts and an interstitial may follow.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "Storage write permission is needed to save the Video.", 102);

                else {
                    DownloadData(uri);
                    showFBInterstitial();
                }
                break;

            case R.id.creaction:
                startActivity(new Intent(Display.this,MyCreationActivity.class));
                showFBInterstitial();
                break;

            case R.id.share:
                // Once a download has been enqueued, this shares from the file's expected path.
                // Before that, it starts the download and leaves sharing to downloadReceiver when
                // that download completes.
                if (downloadStarted) {

                    String data = Environment.getExternalStorageDirectory().getPath()+"/Punjabi Video Status/" + sVideoTitle + ".mp4";
                    Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(data));
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("*/*");
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Punjabi Video Status" + "\n" + storeLink);
                    sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

                    startActivity(Intent.createChooser(sendIntent, "Share Sound File"));
                    showFBInterstitial();
                } else {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "Storage write permission is needed to save the Video.", 102);
                    } else {
                        DownloadData(uri);
                        showFBInterstitial();
                    }
                }
                break;

            case R.id.btn_whatsapp_share:
                if (downloadStarted) {
                    String data = Environment.getExternalStorageDirectory().getPath()+"/Punjabi Video Status/" + sVideoTitle + ".mp4";
                    Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(data));
                    Intent whatsappIntent = new Intent();
                    whatsappIntent.setAction(Intent.ACTION_SEND);
                    whatsappIntent.setType("*/*");
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Punjabi Video Status" + "\n" + storeLink);
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    // Setting the package sends the intent straight to that one app instead of
                    // showing a chooser.
                    whatsappIntent.setPackage("com.whatsapp");
                    startActivity(whatsappIntent);
                    showFBInterstitial();

                } else {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "Storage write permission is needed to save the Video.", 102);

                    else {
                        DownloadData(uri);
                        showFBInterstitial();
                    }
                }
                break;

            // The Home image opens the rating dialog rather than navigating; navigation happens
            // from that dialog's LATER button.
            case R.id.Home:
                Rate();
                break;

            default:
                break;
        }
    }

    /**
     * Set to true once a download has been enqueued. After that, both share buttons send the saved
     * file, and the download receiver shares it as soon as that download, downloadId, completes.
     */
    boolean downloadStarted = false;
    /**
     * Starts at -1, the same default downloadReceiver uses when reading the broadcast id, and
     * holds the id of the most recent enqueue afterwards.
     */
    long downloadId = -1;
    @SuppressLint("WrongConstant")
    private long DownloadData(Uri uri) {
        long downloadReference;
        kProgressHUD.show();
        // The HUD's progress value is set once to 90 of 100; the real percentage appears only in
        // the label the polling thread writes.
        kProgressHUD.setProgress(90);
        // The folder is created up front so the destination below already exists.
        File folder = new File(Environment.getExternalStorageDirectory() + "/Punjabi Video Status");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Either Wi-Fi or mobile data may carry the download, but not while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle(sVideoTitle)
                .setDescription(sVideoTitle)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(new File(folder, sVideoTitle + ".mp4")));
        // Media scanning is allowed so the finished video can be indexed by media apps once it
        // lands in the folder.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED).allowScanningByMediaScanner();
        downloadReference = downloadManager.enqueue(request);
        // Each call overwrites this, so after two saves only the second completion is handled by
        // downloadReceiver.
        downloadId = downloadReference;
        // Polls the download and shows its progress until it has finished
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean downloading = true;
                // The loop only ends on a successful or failed status or when the row disappears;
                // pending, running and paused downloads keep it polling.
                while (downloading) {
                    DownloadManager.Query q = new DownloadManager.Query();
                    q.setFilterById(downloadReference);
                    Cursor cursor = downloadManager.query(q);
                    // An empty cursor means the download is no longer known to DownloadManager,
                    // for example after removal, so polling stops.
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        break;
                    }
                    int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        downloading = false;
                    }
                    // The 100L turns the multiplication into long arithmetic. For 30,000,000 of
                    // 60,000,000 bytes, 3,000,000,000 exceeds the int range, but as a long it
                    // divides to 50.
                    final int dl_progress = (int) ((bytes_downloaded * 100l) / bytes_total);

                    // The HUD is a view, so its label changes on the UI thread; dl_progress is
                    // final so the runnable can capture it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            kProgressHUD.setLabel("DOWNLOADING: " + String.valueOf(dl_progress) + "%");
                        }
                    });

                    cursor.close();
                }
            }
        });
        thread.start();
        // Set right after enqueueing, on the main thread and before the download finishes, which
        // switches the share buttons to their file-sharing branch at once.
        downloadStarted = true;
        // Playback pauses only if it is running, leaving the network to the download.
        if (easyVideoPlayer.isPlaying()){
            easyVideoPlayer.pause();
        }
        return downloadReference;
    }

    /**
     * The public void method with a single View parameter matches the form used by a layout
     * onClick attribute; it goes back and may then show an interstitial.
     */
    public void Back(View view) {
        onBackPressed();
        showFBInterstitial();
    }
}
