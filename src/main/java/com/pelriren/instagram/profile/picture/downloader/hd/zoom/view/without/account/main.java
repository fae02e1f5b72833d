/*
 * Runs the app's single screen. It shows a splash dialog, builds three tabs, a hidden WebView and
 * ad views, and takes an Instagram username or profile link. It loads the selected server's page
 * for that username in the hidden WebView and downloads the picture found there into a local
 * folder, which is listed in a grid. The Android lifecycle methods at the top hand callbacks to
 * the processBA event system, which calls the underscore-prefixed static subs by name. Long flows
 * are ResumableSub classes whose resume method is a state machine re-entered after WaitFor or
 * Sleep. All subs reach the views through the static mostCurrent instance and share static flags,
 * so they only work after afterFirstLayout has run _globals and Activity_Create.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.StringFunctions2.stringfunctions2;
import b4a.example.dateutils;
import b4a.util.BClipboard;

import com.sylavio.freerv.Amir_RVAdapter;
import com.sylavio.freerv.Amir_RVUtils;
import com.sylavio.freerv.Amir_RecyclerView;
import com.sylavio.rvplugins.Amir_RVMultiSelection;
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;
import com.like.LikeButton;
import com.like.OnLikeListener;

import ir.sylavio.retrofitglide.Amir_Glide;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;
import uk.co.martinpearman.b4a.webkit.DefaultWebViewClient;
import uk.co.martinpearman.b4a.webkit.WebViewExtras;
import uk.co.martinpearman.b4a.webviewsettings.WebViewSettings;

public class main extends AppCompatActivity implements B4AActivity {
    /**
     * Banner ad unit id. It is empty until ResumableSub_InitMyAds fills it from _decryptidads, and
     * _globals empties it again for every new activity instance.
     */
    public static String _banner_unit_id = "";
    /**
     * Gate checked by Activity_Resume before showing an app-open ad. Code clears it just before it
     * starts another activity or shows an interstitial, so coming back to this screen does not pop
     * an open ad. Activity_Resume sets it back to true after every resume.
     */
    public static boolean _canshowopenads;
    public static int _defualt_color;
    /**
     * Milliseconds a WebView lookup may run before the timeout timer reports ERROR. _globals sets
     * it to 15000.
     */
    public static int _delay;
    public static String _inter_unit_id = "";
    /**
     * Event source created by _startactivityforresult. Its ion prefix raises ion_event, which
     * ResumableSub_SaveAs waits for.
     */
    public static Object _ion;
    /**
     * Username taken from the input in btn_makeqr_Click. It feeds the duplicate check and the
     * {username} slot of the server URL.
     */
    public static String _mainusername = "";
    public static String _open_unit_id = "";
    public static String _reward_unit_id = "";
    public static int _selected_color;
    /**
     * Absolute deadline in DateTime ticks, computed as now plus _delay. The timeout timer compares
     * against it once per second.
     */
    public static long _thoigianhethan;
    /**
     * One-second timer that is enabled only while a WebView lookup is pending. Its ticks go to
     * _timerchecktimeout_tick.
     */
    public static Timer _timerchecktimeout;
    /**
     * URL of the current lookup, built from the selected server's urlsiteget template with the
     * username put in.
     */
    public static String _urlsiteget = "";
    public static B4XViewWrapper.XUI _xui;
    /**
     * Set by WaitForLayout once the root layout has a nonzero width. onCreate resets it, so each
     * new instance waits for its own measured layout before afterFirstLayout runs.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises the pause event but keeps events running and mostCurrent
     * set.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * True until Activity_Create has run once in this process. It is passed as the FirstTime
     * argument and cleared right after.
     */
    static boolean isFirst = true;
    /**
     * Instance currently in front, or null while paused. Every static sub reaches views through
     * it, so subs that touch views must not run while it is null.
     */
    public static main mostCurrent;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive, so only one instance remains.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide event dispatcher. The first onCreate creates it, and it lives across activity
     * instances; static subs raise and wait for events through it.
     */
    public static BA processBA;
    /**
     * Makes initializeProcessGlobals run the module process globals only once per process.
     */
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an activity_keypress sub exists. Null means it has not been looked up yet;
     * the first key press fills it.
     */
    private Boolean onKeySubExist = null;
    /**
     * Same cache for activity_keyup, filled on the first key release.
     */
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public ImageViewWrapper _img_logo_app_loading = null;
    /**
     * Splash dialog shown at start. It is closed by the open-ad events or by Back.
     */
    public b4xdialog _dialogloading = null;
    /**
     * Entry of _danhsachmaychu for the server chosen in the spinner. Its urlsiteget,
     * chuoibatduocurl and chuoixoabo keys drive the WebView lookup and the resource matching.
     */
    public Map _mapdownloaddangchon = null;
    /**
     * Server list read from the listmaychu array of the online config. When it is uninitialized or
     * empty, btn_makeqr_Click shows the input error instead of starting a lookup.
     */
    public List _danhsachmaychu = null;
    /**
     * Holds one entry per server, in list order. Its visibility also tells btn_makeqr_Click that
     * the online config loaded at least one server.
     */
    public SpinnerWrapper _spnserver = null;
    /**
     * Hidden WebView. It only loads server pages so their resource loads can be inspected.
     */
    public WebViewWrapper _webview1 = null;
    public DefaultJavascriptInterface _javascriptinterface1 = null;
    public DefaultWebViewClient _webviewclient1 = null;
    public WebViewExtras _webviewextras1 = null;
    public WebViewSettings _webviewsetting1 = null;
    public Amir_RecyclerView _recyclervideodownloaded = null;
    public confirmquitclass _quitapp = null;
    public admob_module _mymainads = null;
    public AdViewWrapper _mybannerads = null;
    public AdViewWrapper.InterstitialAdWrapper _myiad = null;
    public fileutils _fu = null;
    public Amir_RecyclerView _rvsettings = null;
    public TabStripViewPager _tabstrip1 = null;
    public PanelWrapper _panelbar = null;
    public JavaObject _bubblenav = null;
    public EditTextWrapper _txttextinput = null;
    public classdialogv3 _cldv3 = null;
    public PanelWrapper _pnl_settings = null;
    public ButtonWrapper _btn_makeqr = null;
    public PanelWrapper _pnl_downloaded = null;
    public PanelWrapper _pnl_header = null;
    public LabelWrapper _lbltitleapp = null;
    public PanelWrapper _pnl_singledownload = null;
    public Amir_RVMultiSelection _multiselection = null;
    public PanelWrapper _pnl_viewhd = null;
    /**
     * Zoom view whose inner image view JobDone fills with the bitmap of a show_image_online job.
     */
    public zoomimageview _hdimageview = null;
    /**
     * Its tag holds the map of the picture being saved (linkhd, profile_pic_url, full_name,
     * username). _view_download sets the tag and cmd_savehd_Click reads it.
     */
    public ButtonWrapper _cmd_savehd = null;
    public LabelWrapper _lbl_title_usernamehd = null;
    public ButtonWrapper _cmd_closeviewhd = null;
    public ButtonWrapper _cmd_goto_download = null;
    public ButtonWrapper _button1 = null;
    public LabelWrapper _lblhelp = null;
    public dateutils _dateutils = null;
    public starter _starter = null;
    public downloadservice _downloadservice = null;
    public downloadutils2service _downloadutils2service = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process builds processBA, loads its handler subs and records
        // the screen density. Later instances reuse it and finish an older instance that is still
        // alive, so only one instance stays.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null,
                    "com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account",
                    "com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account.main");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // Events stay paused and the shared activity BA is dropped until the new layout has been
        // measured and afterFirstLayout builds a fresh one.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // WaitForLayout polls every 5 ms until the layout has a size, then calls afterFirstLayout.
        // It is posted here only when startFromActivity returns true; the same runnable is also
        // handed to that helper.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
            BA.handler.postDelayed(wl, 5L);
        }
    }

    /**
     * Builds the activity BA on the measured layout and runs the create sequence in this order:
     * process globals once, activity globals, Activity_Create, then Activity_Resume.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout. In that case
        // the older instance does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA,
                "com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account",
                "com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account.main");
        // Other modules reach the current activity BA through this weak reference, so it does not
        // keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode are the SHELL and CREATE events raised and the activity wrapper
        // reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true,
                    "com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account.main", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters. Process globals create the timer and XUI used in Activity_Create, and
        // _globals creates the wrappers that LoadLayout fills.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        // Activity_Create returns at its first Sleep, so the rest of its setup continues from the
        // message loop after the resume below.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // If another instance became current during Activity_Create, the resume event is skipped
        // for this one.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so the options menu is rebuilt after Activity_Create may have
        // added items; a failure only prints the stack trace.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The item list is created lazily. It stays null when no item is ever added, and then
        // onCreateOptionsMenu shows no menu.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. The reflective calls print and ignore any failure, for example when there is
            // no action bar.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles the menu returns true and replaces the item list below.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        // Each added item becomes a menu entry with its optional icon. Items marked addToBar are
        // asked to show in the action bar.
        for (B4AMenuItem mi : menuItems) {
            MenuItem miwrapper = menu.add(mi.title);
            if (mi.drawable != null)
                miwrapper.setIcon(mi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (mi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(miwrapper, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul so it matches the sub names, which are
            // stored in lowercase.
            miwrapper.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises activity_actionbarhomeclick; every other item is left to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The focus event is raised only when a handler sub exists, which avoids a lookup on every
        // focus change.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises <eventName>_click with the item title as sender, and reports the click as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Returns the class object that CallSubDelayed, event targets and _getba use to address this
     * activity.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    /**
     * Returns true when the key is consumed: by a hook, by activity_keypress returning true or
     * null, or, for Back, always. A false return lets the superclass handle the key.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // From API 18 on, Back is answered as consumed at once and handled after the current
            // event through the handler. If the sub then returns false, runDirectly finishes the
            // activity itself.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys, and Back on older versions, go to the sub synchronously so its
                // answer decides whether the superclass sees the key.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return false;
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * Raises activity_keypress and reads its Boolean result. A null result counts as consumed.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeyDownHandler(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Mirrors the key-down path: a hook first, then activity_keyup if it exists. A true or
        // null result consumes the key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns the newest one to code running after
        // this.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // An instance that never finished its first layout, or that was replaced, ignores the
        // pause.
        if (_activity == null || this != mostCurrent)
            return;
        // Closes any open message box before the pause event runs.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        // Activity_Pause receives isFinishing as UserClosed. That is true when the activity is
        // closing rather than just going to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // With dontPause false, events are paused and mostCurrent is cleared, so static subs see
        // no visible activity until the next resume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // A paused but still-living instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The remembered instance is dropped so a later onCreate does not try to finish a
        // destroyed activity.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mostCurrent is restored before the resume message is posted, because ResumeMessage
        // compares against it.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { // null until the first layout has completed
            // Posting makes Activity_Resume run after onResume has returned, not inside the
            // framework callback.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of activity starts made through processBA, such as the one in
        // _startactivityforresult, are handed back here before the hook runs.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals and recreates this instance's view
        // wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main mc = mostCurrent;
            // Does nothing if another instance is now in front, or if the one that posted the
            // message has been collected.
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o;
            // A grant result of 0 is PackageManager.PERMISSION_GRANTED. Each permission raises its
            // own activity_permissionresult event with the name and a granted flag.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static boolean isAnyActivityVisible() {
        // True between resume and pause of any instance, since onPause clears mostCurrent.
        return mostCurrent != null;
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops when the layout step already ran or no instance is current, so a stale
            // runnable cannot start a second create.
            if (afterFirstLayout || mostCurrent == null)
                return;
            // A width of 0 means the layout has not been measured yet, so it checks again in 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Pins the layout parameters to the measured pixel size before afterFirstLayout loads
            // content into it.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    public static void initializeProcessGlobals() {
        // The flag is set before the calls, so a module that throws is not retried. Its exception
        // is rethrown as a RuntimeException.
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                dateutils._process_globals();
                main._process_globals();
                starter._process_globals();
                downloadservice._process_globals();
                downloadutils2service._process_globals();
                httputils2service._process_globals();
                xuiviewsutils._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void _activity_create(boolean _firsttime) throws Exception {
        // Starts with a null parent; the sub returns at its first Sleep and continues from the
        // message loop.
        ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null, _firsttime);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        public ResumableSub_Activity_Create(main parent, boolean _firsttime) {
            this.parent = parent;
            this._firsttime = _firsttime;
        }

        main parent;
        boolean _firsttime;
        B4XViewWrapper _p = null;
        XmlLayoutBuilder _x = null;
        JavaObject _nt = null;
        ColorDrawable _cd = null;
        JavaObject _nt2 = null;
        String _napadsxong = "";
        String _napxong = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // State 0 shows the splash, 5 builds the main UI and waits for ads setup, 6 waits for
            // the online config, and 7 falls into 1. State 1 goes to 3 only when the key-value
            // store holds a username, and 3 puts it into the input field.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // splash dialog is shown before the ads and the online config are loaded
                        mostCurrent._dialogloading._initialize(mostCurrent.activityBA,
                                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                mostCurrent._activity.getObject()));
                        // The splash panel covers the whole screen: 100 percent of the width and
                        // height of the activity.
                        _p = new B4XViewWrapper();
                        _p = _xui.CreatePanel(processBA, "");
                        _p.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                        _p.LoadLayout("xml_splashingapp", mostCurrent.activityBA);
                        // The splash shows the application's own launcher icon.
                        mostCurrent._img_logo_app_loading.setBitmap(B4AApplication.getIcon().getObject());
                        mostCurrent._dialogloading._showcustom(_p, "", "", "");
                        // Sleep(0) yields once so the splash dialog can draw before the heavier
                        // layout work in state 5.
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        this.state = 5;
                        return;
                    case 5:
                        this.state = 1;
                        // Back on the main screen goes through this confirm-quit object with a
                        // localized prompt.
                        mostCurrent._quitapp._initialize(processBA,
                                starter._loc._localize("Press Back again to exit app!"));
                        mostCurrent._cldv3._initialize(processBA, "STYLE_MIUI", "LIGHT");
                        // The main layout must load before the views it defines, such as
                        // lbltitleapp, panelbar and tabstrip1, are touched below.
                        mostCurrent._activity.LoadLayout("mainactivityxml", mostCurrent.activityBA);
                        mostCurrent._lbltitleapp.setText(BA.ObjectToCharSequence(
                                starter._loc._localize("View HD profile picture Instagram")));
                        _x = new XmlLayoutBuilder();
                        // The native XML layout is inflated into panelbar. _getviewxml then finds
                        // the bubble navigation in it by its id name.
                        _x.LoadXmlLayout(mostCurrent.activityBA, mostCurrent._panelbar.getObject(), "layout1");
                        mostCurrent._bubblenav = _getviewxml(_x, mostCurrent._panelbar, "top_navigation_constraint");
                        _nt = new JavaObject();
                        _nt.InitializeContext(processBA);
                        // setListenserhere, near the end of this class, makes the bubble view
                        // raise bubblenav_click with the tapped position.
                        _nt.RunMethod("setListenserhere",
                                new Object[]{mostCurrent._bubblenav.getObject(), "bubblenav_click"});
                        // Page order Home, Download, Settings gives indices 0, 1 and 2.
                        // tabstrip1_PageSelected treats 1 as the downloads page, and
                        // cmd_goto_download_Click scrolls to 0.
                        mostCurrent._tabstrip1.LoadLayout("xml1", BA.ObjectToCharSequence("Home"));
                        mostCurrent._tabstrip1.LoadLayout("xml2", BA.ObjectToCharSequence("Download"));
                        mostCurrent._tabstrip1.LoadLayout("xml4", BA.ObjectToCharSequence("Settings"));
                        mostCurrent._cmd_savehd.setText(BA.ObjectToCharSequence(starter._loc._localize("Save HD Photo")));
                        // Sets up the hidden WebView and the timeout timer before any lookup can
                        // start.
                        _khoitaowv();
                        _cd = new ColorDrawable();
                        // Input background: light fill, 5 dip corner radius and a 1 dip colored
                        // border.
                        _cd.Initialize2(Colors.RGB(249, 249, 249), Common.DipToCurrent(5), Common.DipToCurrent(1),
                                Colors.RGB(203, 32, 39));
                        mostCurrent._txttextinput.setBackground(_cd.getObject());
                        mostCurrent._txttextinput.setTextColor(Colors.Black);
                        _nt = new JavaObject();
                        _nt.InitializeContext(processBA);
                        // The settings list is built into pnl_settings, which the xml4 page loaded
                        // just above.
                        _makesettingsview(mostCurrent._pnl_settings);
                        _nt2 = new JavaObject();
                        _nt2.InitializeContext(processBA);
                        mostCurrent._fu._initialize(processBA);
                        mostCurrent._btn_makeqr.setText(BA.ObjectToCharSequence(starter._loc._localize("Download")));
                        // Waits for complete from the InitMyAds wrapper and resumes in state 6
                        // with the value it returned, NAPXONG.
                        Common.WaitFor("complete", processBA, this, _initmyads());
                        this.state = 6;
                        return;
                    case 6:
                        this.state = 1;
                        _napadsxong = (String) result[0];
                        // The online config loads only after the ads setup finished, and resumes
                        // in state 7.
                        Common.WaitFor("complete", processBA, this, _napgtonline());
                        this.state = 7;
                        return;
                    case 7:
                        this.state = 1;
                        _napxong = (String) result[0];
                        continue;
                    case 1:
                        this.state = 4;
                        // The saved username is read from starter's key-value store; a null value
                        // leaves the input as it is.
                        if (starter._kvs._get("username") != null) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        mostCurrent._txttextinput.setText(BA.ObjectToCharSequence(starter._kvs._get("username")));
                        continue;
                    case 4:
                        this.state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Back while the HD view panel is visible closes that panel and shows the single-download
     * panel again. Back at any other time goes to the quit confirmation. Both paths close a
     * visible loading dialog first and return true, so the activity is never finished directly
     * here. Other keys return false.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode == KeyCodes.KEYCODE_BACK && mostCurrent._pnl_viewhd.getVisible()) {
            if (mostCurrent._dialogloading._getvisible()) {
                mostCurrent._dialogloading._close(0);
            }
            mostCurrent._pnl_viewhd.setVisible(false);
            mostCurrent._pnl_singledownload.setVisible(true);
            return true;
        }
        if (_keycode == KeyCodes.KEYCODE_BACK && !mostCurrent._pnl_viewhd.getVisible()) {
            if (mostCurrent._dialogloading._getvisible()) {
                mostCurrent._dialogloading._close(0);
            }
            mostCurrent._quitapp._confirmquit();
            return true;
        }
        return false;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        // The ad module's _background is called only when the user is closing the activity. Its
        // exceptions are recorded, not thrown.
        if (_userclosed) {
            try {
                mostCurrent._mymainads._background();
            } catch (Exception e) {
                processBA.setLastException(e);
            }
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        // Each resume reads the clipboard for a link. An open ad is shown only if _canshowopenads
        // survived since the last resume, meaning no interstitial or external activity cleared it.
        // The flag is then reset to true for the next resume.
        try {
            _readresumevalue();
            if (_canshowopenads) {
                try {
                    // On the first resume the ad module may not be initialized yet, because
                    // InitMyAds runs asynchronously.
                    if (mostCurrent._mymainads.IsInitialized()) {
                        mostCurrent._mymainads._showopenadifavailable(0);
                    }
                } catch (Exception e) {
                    processBA.setLastException(e);
                }
            }
            _canshowopenads = true;
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static String _addfiletorecycleview() throws Exception {
        // With saved items the grid panel is shown; with none, the go-to-download button is shown
        // instead.
        if (starter._list_download.getSize() > 0) {
            Common.LogImpl("32097155", "> 0", 0);
            mostCurrent._cmd_goto_download.setVisible(false);
            mostCurrent._pnl_downloaded.setVisible(true);
        } else {
            Common.LogImpl("32097159", "bnamg 0", 0);
            mostCurrent._cmd_goto_download.setVisible(true);
            mostCurrent._pnl_downloaded.setVisible(false);
        }
        Common.LogImpl("32097163", BA.NumberToString(starter._list_download.getSize()), 0);
        // The recycler is rebuilt on every call. The old view is removed, a new two-column grid is
        // built and added to fill pnl_downloaded, and a fresh adapter with the Recyclervideo
        // prefix is attached. That prefix matches the Recyclervideo_* subs below, which supply the
        // count and the rows.
        if (mostCurrent._recyclervideodownloaded.IsInitialized()) {
            mostCurrent._recyclervideodownloaded.RemoveView();
        }
        mostCurrent._recyclervideodownloaded.Initializer(processBA, "Recyclervideo").GridView(2).Build();
        mostCurrent._recyclervideodownloaded.setColor(Colors.Transparent);
        mostCurrent._pnl_downloaded.AddView(mostCurrent._recyclervideodownloaded.getObject(), 0,
                Common.DipToCurrent(0), mostCurrent._pnl_downloaded.getWidth(),
                mostCurrent._pnl_downloaded.getHeight() - Common.DipToCurrent(0));
        Amir_RVAdapter adapter = new Amir_RVAdapter();
        adapter.Initialize(processBA, "Recyclervideo", 0);
        adapter.IntoRecyclerView(mostCurrent._recyclervideodownloaded.getObject());
        return "";
    }

    public static void _btn_makeqr_click() throws Exception {
        ResumableSub_btn_makeqr_Click rsub = new ResumableSub_btn_makeqr_Click(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_btn_makeqr_Click extends BA.ResumableSub {
        public ResumableSub_btn_makeqr_Click(main parent) {
            this.parent = parent;
        }

        main parent;
        Phone _imehd = null;
        String _urlhieuchinh = "";
        String _dulieutxtbandau = "";
        String _username_fix = "";
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Validates the input and rejects post, TV and reel links. It derives the username,
            // stops on profiles already downloaded, and otherwise starts the WebView lookup on the
            // selected server. The lookup finishes asynchronously through found_hd_link in
            // ThucHIenGetLinkBangWV.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        continue;
                    case 1:
                        this.state = 4;
                        // The server spinner becomes visible only after the online config added at
                        // least one server, so a hidden spinner stops the flow with a no-internet
                        // message.
                        if (!mostCurrent._spnserver.getVisible()) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        Common.Msgbox(BA.ObjectToCharSequence("Please connect to Internet and restart app to use!"),
                                BA.ObjectToCharSequence("No Internet"), mostCurrent.activityBA);
                        return;
                    case 4:
                        this.state = 5;
                        _imehd = new Phone();
                        // The keyboard is hidden before any dialog appears.
                        Phone.HideKeyboard(mostCurrent._activity);
                        continue;
                    case 5:
                        this.state = 50;
                        // Empty or whitespace-only input goes to state 49, which re-enables the
                        // button and shows the generic input error.
                        if (mostCurrent._txttextinput.getText().trim().length() > 0) {
                            this.state = 7;
                        } else {
                            this.state = 49;
                        }
                        continue;
                    case 7:
                        this.state = 8;
                        _urlhieuchinh = "";
                        _dulieutxtbandau = mostCurrent._txttextinput.getText().trim();
                        _urlhieuchinh = _dulieutxtbandau;
                        continue;
                    case 8:
                        this.state = 11;
                        // The three media checks are case-insensitive substring tests on the
                        // trimmed input. Any hit shows the incorrect-url message and ends the sub.
                        if (_dulieutxtbandau.toLowerCase().contains("instagram.com/p/")) {
                            this.state = 10;
                        }
                        continue;
                    case 10:
                        this.state = 11;
                        Common.Msgbox(BA.ObjectToCharSequence("Sorry your url enter is incorrect. You entered media url but our app support Instagram profile url only (exam: https://www.instagram.com/lovely/\nPlease enter correct profile url and try again!"),
                                BA.ObjectToCharSequence("Incorrect url"), mostCurrent.activityBA);
                        return;
                    case 11:
                        this.state = 14;
                        if (_dulieutxtbandau.toLowerCase().contains("instagram.com/tv/")) {
                            this.state = 13;
                        }
                        continue;
                    case 13:
                        this.state = 14;
                        Common.Msgbox(BA.ObjectToCharSequence("Sorry your url enter is incorrect. You entered media url but our app support Instagram profile url only (exam: https://www.instagram.com/lovely/\nPlease enter correct profile url and try again!"),
                                BA.ObjectToCharSequence("Incorrect url"), mostCurrent.activityBA);
                        return;
                    case 14:
                        this.state = 17;
                        if (_dulieutxtbandau.toLowerCase().contains("instagram.com/reel/")) {
                            this.state = 16;
                        }
                        continue;
                    case 16:
                        this.state = 17;
                        Common.Msgbox(BA.ObjectToCharSequence("Sorry your url enter is incorrect. You entered media url but our app support Instagram profile url only (exam: https://www.instagram.com/lovely/\nPlease enter correct profile url and try again!"),
                                BA.ObjectToCharSequence("Incorrect url"), mostCurrent.activityBA);
                        return;
                    case 17:
                        this.state = 18;
                        // _username_fix is the result of starter._chebientukhoa on the trimmed
                        // input. It becomes _mainusername below and is logged.
                        _username_fix = starter._chebientukhoa(_dulieutxtbandau);
                        Common.LogImpl("31310755", _username_fix, 0);
                        continue;
                    case 18:
                        this.state = 21;
                        if (!_dulieutxtbandau.toLowerCase().contains("instagram.com")) {
                            this.state = 20;
                        }
                        continue;
                    case 20:
                        this.state = 21;
                        _urlhieuchinh = "https://instagram.com/" + _dulieutxtbandau;
                        continue;
                    case 21:
                        this.state = 22;
                        _mainusername = _username_fix;
                        Common.LogImpl("31310761", "nghien cuu check trung da tai ve nhe", 0);
                        Common.LogImpl("31310762", _mainusername, 0);
                        continue;
                    case 22:
                        this.state = 25;
                        // A username equal to https or http, or containing youtube or youtu.be, is
                        // rejected with the generic error.
                        if (_mainusername.equals("https") || _mainusername.equals("http")
                                || _mainusername.toLowerCase().contains("youtube")
                                || _mainusername.toLowerCase().contains("youtu.be")) {
                            this.state = 24;
                        }
                        continue;
                    case 24:
                        this.state = 25;
                        mostCurrent._btn_makeqr.setEnabled(true);
                        _fixmsgbox();
                        return;
                    case 25:
                        this.state = 28;
                        // A username already in starter._list_download gives a warning and moves
                        // the navigation to the downloads page. No lookup is started.
                        if (starter._checkexistprofile_pic_id2(_mainusername, starter._list_download)) {
                            this.state = 27;
                        }
                        continue;
                    case 27:
                        this.state = 28;
                        mostCurrent._cldv3._showtipdialog(_returnact(),
                                starter._loc._localize("Existed downloaded before!!"), "WARNING", true, 1000);
                        _tabstrip1_pageselected(1);
                        return;
                    case 28:
                        this.state = 29;
                        // The wait dialog stays open until _view_download or the timeout tick
                        // closes it.
                        mostCurrent._cldv3._showwaitdialog(_returnact(), starter._loc._localize("Search") + " ...",
                                true);
                        continue;
                    case 29:
                        this.state = 34;
                        // The lookup runs only when the server list holds at least one entry;
                        // otherwise the generic error is shown.
                        if (mostCurrent._danhsachmaychu.IsInitialized()
                                && mostCurrent._danhsachmaychu.getSize() > 0) {
                            this.state = 31;
                        } else {
                            this.state = 33;
                        }
                        continue;
                    case 31:
                        this.state = 34;
                        _thuchiengetlinkbangwv(_mainusername);
                        continue;
                    case 33:
                        this.state = 34;
                        mostCurrent._btn_makeqr.setEnabled(true);
                        _fixmsgbox();
                        continue;
                    case 34:
                        this.state = 35;
                        return;
                    case 35:
                        this.state = 44;
                        if (_result == DialogResponse.POSITIVE) {
                            this.state = 37;
                        }
                        continue;
                    case 37:
                        this.state = 38;
                        continue;
                    case 38:
                        this.state = 43;
                        if (mostCurrent._mymainads._isavailablerewardedinterstitialad()) {
                            this.state = 40;
                        } else {
                            this.state = 42;
                        }
                        continue;
                    case 40:
                        this.state = 43;
                        mostCurrent._pnl_header.setTag("GETTING");
                        Common.LogImpl("31310792", "Tien hanh tai ngam", 0);
                        mostCurrent._btn_makeqr.setEnabled(false);
                        Common.LogImpl("31310795",
                                "Tien hanh tai ngam ve luon de trong luc cho doi la da co ket qua nhe", 0);
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Please finish view ADS to get download HD Photo..."),
                                true);
                        mostCurrent._mymainads._showrewardedinterstitialad();
                        mostCurrent._mymainads._fetchrewardedinterstitialad(_reward_unit_id, main.getObject(),
                                "rewardedinterstitialad");
                        continue;
                    case 42:
                        this.state = 43;
                        Common.LogImpl("31310803", "Tien hanh thuc hien luon nhe", 0);
                        continue;
                    case 43:
                        this.state = 44;
                        continue;
                    case 44:
                        this.state = 47;
                        if (_result == DialogResponse.CANCEL) {
                            this.state = 46;
                        }
                        continue;
                    case 46:
                        this.state = 47;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Please finish view ADS to get download HD Photo..."),
                                true);
                        return;
                    case 47:
                        this.state = 50;
                        continue;
                    case 49:
                        this.state = 50;
                        mostCurrent._btn_makeqr.setEnabled(true);
                        _fixmsgbox();
                        return;
                    case 50:
                        this.state = -1;
                        continue;
                    case 51:
                        this.state = 35;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static String _bubblenav_click(int _position) throws Exception {
        // Keeps the pager in step with the bubble navigation. The false argument scrolls without
        // animation.
        mostCurrent._tabstrip1.ScrollTo(_position, false);
        return "";
    }

    public static void _button1_click() throws Exception {
        ResumableSub_Button1_Click rsub = new ResumableSub_Button1_Click(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_Button1_Click extends BA.ResumableSub {
        public ResumableSub_Button1_Click(main parent) {
            this.parent = parent;
        }

        main parent;
        int limit8;
        int step8;
        List _installedapp = null;
        PackageManagerWrapper _pm = null;
        List _apps = null;
        int _i = 0;
        String _apk = "";
        classdialogv3 _dialogask = null;
        String _buttontext = "";
        IntentWrapper _market = null;
        String _uri = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Scans installed packages for the exact Instagram package name. With no match it asks
            // whether to open its store page; with exactly one match it launches the app.
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                continue;
                            case 1:
                                this.catchState = 29;
                                this.state = 3;
                                continue;
                            case 3:
                                this.state = 4;
                                this.catchState = 29;
                                _installedapp = new List();
                                _installedapp.Initialize();
                                _pm = new PackageManagerWrapper();
                                _apps = new List();
                                _apps.Initialize();
                                _apps = _pm.GetInstalledPackages();
                                continue;
                            case 4:
                                this.state = 11;
                                step8 = 1;
                                // limit8 is size minus 1, so an empty package list skips the loop.
                                // State 31 is the loop test, 32 the increment and 6 to 10 the
                                // body.
                                limit8 = _apps.getSize() - 1;
                                _i = 0;
                                this.state = 31;
                                continue;
                            case 31:
                                this.state = 11;
                                if ((step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8)) {
                                    this.state = 6;
                                }
                                continue;
                            case 32:
                                this.state = 31;
                                _i += step8;
                                continue;
                            case 6:
                                this.state = 7;
                                _apk = BA.ObjectToString(_apps.Get(_i));
                                continue;
                            case 7:
                                this.state = 10;
                                // The package name is compared exactly after lowercasing, and a
                                // match adds one map with appname and codename.
                                if (_apk.toLowerCase().equals("com.instagram.android")) {
                                    this.state = 9;
                                }
                                continue;
                            case 9:
                                this.state = 10;
                                _installedapp.Add(Common.createMap(new Object[]{"appname", "Instagram app", "codename",
                                        "com.instagram.android"}).getObject());
                                continue;
                            case 10:
                                this.state = 32;
                                continue;
                            case 11:
                                this.state = 24;
                                if (_installedapp.getSize() == 0) {
                                    this.state = 13;
                                }
                                continue;
                            case 13:
                                this.state = 14;
                                _dialogask = new classdialogv3();
                                _dialogask._initialize(processBA, "STYLE_MIUI", "LIGHT");
                                _dialogask._messagedialog(_returnact(), "dialogask",
                                        starter._loc._localize("Install Instagram app!"),
                                        starter._loc._localize("You need install Instagram app!") + "\n"
                                        + starter._loc._localize("Do you want to install it?"),
                                        starter._loc._localize("Install"),
                                        _titlecase(starter._loc._localize("Cancel")), "", true);
                                // The dialog's positive button arrives as the text ok through
                                // dialogask_click, which resumes in state 33.
                                Common.WaitFor("dialogask_click", processBA, this, null);
                                this.state = 33;
                                return;
                            case 33:
                                this.state = 14;
                                _buttontext = (String) result[0];
                                continue;
                            case 14:
                                this.state = 23;
                                if (_buttontext.equals("ok")) {
                                    this.state = 16;
                                }
                                continue;
                            case 16:
                                this.state = 17;
                                continue;
                            case 17:
                                this.catchState = 21;
                                this.state = 19;
                                continue;
                            case 19:
                                this.state = 22;
                                this.catchState = 21;
                                _market = new IntentWrapper();
                                _uri = "market://details?id=com.instagram.android";
                                _market.Initialize("android.intent.action.VIEW", _uri);
                                // The open-ad flag is cleared before leaving, so returning from
                                // the store page does not show an open ad.
                                _canshowopenads = false;
                                Common.StartActivity(processBA, _market.getObject());
                                continue;
                            case 21:
                                this.state = 22;
                                this.catchState = 29;
                                continue;
                            case 22:
                                this.state = 23;
                                this.catchState = 29;
                                continue;
                            case 23:
                                this.state = 24;
                                continue;
                            case 24:
                                this.state = 27;
                                // Exactly one match launches it through _runofficialapppin with
                                // that map.
                                if (_installedapp.getSize() == 1) {
                                    this.state = 26;
                                }
                                continue;
                            case 26:
                                this.state = 27;
                                _runofficialapppin((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _installedapp.Get(0)));
                                continue;
                            case 27:
                                this.state = 30;
                                continue;
                            case 29:
                                this.state = 30;
                                this.catchState = 0;
                                // Any failure in the scan or launch ends here with a toast instead
                                // of propagating.
                                Common.ToastMessageShow(BA.ObjectToCharSequence(
                                        starter._loc._localize("Has error when on openning Instagram app")), false);
                                continue;
                            case 30:
                                this.state = -1;
                                this.catchState = 0;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // catchState 0 means no handler is active, so the exception propagates.
                    // Otherwise the sub jumps to the handler state and records the exception as
                    // the last exception.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    public static String _cmd_closeviewhd_click() throws Exception {
        // Hides the HD view and shows the single-download panel again, the same result as Back
        // while the HD view is open.
        mostCurrent._pnl_viewhd.setVisible(false);
        mostCurrent._pnl_singledownload.setVisible(true);
        return "";
    }

    public static String _cmd_goto_download_click() throws Exception {
        // Scrolls, with animation, to page 0, where a new download can be started.
        mostCurrent._tabstrip1.ScrollTo(0, true);
        return "";
    }

    public static void _cmd_savehd_click() throws Exception {
        ResumableSub_cmd_savehd_Click rsub = new ResumableSub_cmd_savehd_Click(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_cmd_savehd_Click extends BA.ResumableSub {
        public ResumableSub_cmd_savehd_Click(main parent) {
            this.parent = parent;
        }

        main parent;
        downloadservice._downloaddata _dd = null;
        downloadhttpjob _job = null;
        String _filepicsavename = "";
        File.OutputStreamWrapper _o = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Downloads the picture described by cmd_savehd's tag and writes it as <username>.jpg
            // into starter._myfullpathfolder. It then adds the file to the gallery and to the
            // saved list and refreshes the downloads page. A tag already in the saved list only
            // shows the existing-download warning.
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                continue;
                            case 1:
                                this.state = 18;
                                if (!starter._checkexistprofile_pic_id((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) mostCurrent._cmd_savehd.getTag()), starter._list_download)) {
                                    this.state = 3;
                                } else {
                                    this.state = 17;
                                }
                                continue;
                            case 3:
                                this.state = 4;
                                mostCurrent._cldv3._showwaitdialog(_returnact(), starter._loc._localize("Downloading"),
                                        true);
                                // The download runs in downloadservice. WaitFor ddhd_complete
                                // resumes in state 19 with the job that event carries.
                                _dd = new downloadservice._downloaddata();
                                _dd.url = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) mostCurrent._cmd_savehd.getTag())).Get("linkhd"));
                                _dd.EventName = "ddhd";
                                _dd.Target = main.getObject();
                                Common.CallSubDelayed2(processBA, downloadservice.getObject(), "StartDownload", _dd);
                                Common.WaitFor("ddhd_complete", processBA, this, null);
                                this.state = 19;
                                return;
                            case 19:
                                this.state = 4;
                                _job = (downloadhttpjob) result[0];
                                continue;
                            case 4:
                                this.state = 15;
                                // A failed job skips the file work and shows the download error
                                // through _errorandresumedownloadfinish.
                                if (_job._success) {
                                    this.state = 6;
                                } else {
                                    this.state = 14;
                                }
                                continue;
                            case 6:
                                this.state = 7;
                                continue;
                            case 7:
                                // catchState 11 covers the file write and the gallery step. An
                                // exception there shows a toast, closes any open stream and
                                // releases the job.
                                this.catchState = 11;
                                this.state = 9;
                                continue;
                            case 9:
                                this.state = 12;
                                this.catchState = 11;
                                mostCurrent._cldv3._closewaitdialog();
                                _filepicsavename = "";
                                _filepicsavename = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) mostCurrent._cmd_savehd.getTag())).Get("username")) + ".jpg";
                                // Throws when username plus .jpg does not name a file directly
                                // inside the folder, for example a name containing a slash. State
                                // 11 then handles it and nothing is written.
                                _requirefileinfolder(starter._myfullpathfolder, _filepicsavename);
                                _o = new File.OutputStreamWrapper();
                                // Opening with append false replaces any existing file of the same
                                // name.
                                _o = File.OpenOutput(starter._myfullpathfolder, _filepicsavename, false);
                                File.Copy2(_job._getinputstream().getObject(), _o.getObject());
                                _o.Close();
                                _job._release();
                                mostCurrent._fu._addfiletogallery(main.getObject(), starter._myfullpathfolder,
                                        _filepicsavename);
                                // Resumes in state 20 once addtogallery_complete is raised.
                                Common.WaitFor("addtogallery_complete", processBA, this, null);
                                this.state = 20;
                                return;
                            case 20:
                                this.state = 12;
                                // Moves the bubble navigation to page 1 and rebuilds the grid
                                // there. The pager itself is not scrolled.
                                _tabstrip1_pageselected(1);
                                mostCurrent._cldv3._showtipdialog(_returnact(),
                                        starter._loc._localize("Successfull download"), "SUCCESS", true, 1000);
                                Common.LogImpl("33801115", BA.ObjectToString((Map) AbsObjectWrapper.ConvertToWrapper(
                                        new Map(), (java.util.Map) mostCurrent._cmd_savehd.getTag())), 0);
                                // The tag map itself is appended and the list is saved under
                                // list_download. Because the grid binds newest first, the new
                                // picture appears at the top.
                                starter._list_download.Add(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) mostCurrent._cmd_savehd.getTag())).getObject());
                                starter._savelist(starter._list_download, "list_download");
                                starter._updategiatrisave();
                                _addfiletorecycleview();
                                mostCurrent._pnl_viewhd.setVisible(false);
                                mostCurrent._pnl_singledownload.setVisible(true);
                                // The rating dialog follows every successful save.
                                _ratingdialog();
                                continue;
                            case 11:
                                this.state = 12;
                                this.catchState = 0;
                                Common.ToastMessageShow(BA.ObjectToCharSequence("Please allow app to save on your phone!!!"),
                                        true);
                                // _o is still null when the failure happened before OpenOutput,
                                // hence the check before closing.
                                if (_o != null && _o.IsInitialized()) {
                                    _o.Close();
                                }
                                _job._release();
                                _errorandresumedownloadfinish();
                                continue;
                            case 12:
                                this.state = 15;
                                this.catchState = 0;
                                continue;
                            case 14:
                                this.state = 15;
                                _errorandresumedownloadfinish();
                                continue;
                            case 15:
                                this.state = 18;
                                continue;
                            case 17:
                                this.state = 18;
                                mostCurrent._cldv3._showtipdialog(_returnact(),
                                        starter._loc._localize("Existed downloaded before!!"), "WARNING", true, 1000);
                                continue;
                            case 18:
                                this.state = -1;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    public static String _cmd_sharehdpic_click() throws Exception {
        return "";
    }

    // Ensures that the file name resolves to a file directly below the given folder.
    private static void _requirefileinfolder(String _dir, String _filename) throws IOException {
        // Both paths are made canonical, so .. and symbolic links are resolved before the compare.
        // For a folder /a, the name x.jpg gives parent /a and passes, while ../x.jpg gives parent
        // / and throws.
        java.io.File _base = new java.io.File(_dir).getCanonicalFile();
        java.io.File _target = new java.io.File(_base, _filename).getCanonicalFile();
        if (!_base.equals(_target.getParentFile())) {
            throw new IOException("Invalid file name: " + _filename);
        }
    }

    /**
     * Builds the fixed child order the binder depends on. The row panel is child 0 of the root;
     * inside it come image 0, title 1, description 2, rename 3, share 4, delete 5, open-with 6 and
     * the tap overlay 7. _recycleronbind reads the children by these indices, so a change here
     * must be mirrored there.
     */
    public static String _createviewholder(PanelWrapper _rootview) throws Exception {
        // Root height 124 dip is the 6 dip top margin, the 112 dip row and 6 dip below.
        _rootview.setHeight(Common.DipToCurrent(124));
        PanelWrapper _row_view = new PanelWrapper();
        _row_view.Initialize(mostCurrent.activityBA, "SectionHolder");
        // A 12 dip margin on each side, so the row width is the root width minus 24 dip.
        _rootview.AddView(_row_view.getObject(), Common.DipToCurrent(12), Common.DipToCurrent(6),
                _rootview.getWidth() - Common.DipToCurrent(24), Common.DipToCurrent(112));
        GradientDrawable _gd = new GradientDrawable();
        // Both gradient colors are equal, which gives a flat light fill with 4 dip corners.
        _gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"),
                new int[]{Colors.RGB(250, 250, 250), Colors.RGB(250, 250, 250)});
        _gd.setCornerRadius(Common.DipToCurrent(4));
        _row_view.setBackground(_gd.getObject());
        _row_view.setElevation(Common.DipToCurrent(2));

        ImageViewWrapper _pic_view = new ImageViewWrapper();
        _pic_view.Initialize(mostCurrent.activityBA, "Image");
        _pic_view.setGravity(Gravity.FILL);
        _row_view.AddView(_pic_view.getObject(), Common.DipToCurrent(8), Common.DipToCurrent(8),
                Common.DipToCurrent(96), Common.DipToCurrent(96));

        LabelWrapper _label_usernamepic = new LabelWrapper();
        _label_usernamepic.Initialize(mostCurrent.activityBA, "Title");
        _label_usernamepic.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        _label_usernamepic.setTextColor(Colors.DarkGray);
        _label_usernamepic.setTypeface(TypefaceWrapper.LoadFromAssets("Roboto-Bold.ttf"));
        _label_usernamepic.setTextSize(14.0F);
        // The title starts 8 dip right of the image: 8 + 96 + 8 = 112 dip from the row's left
        // edge. Its width is the row width minus (104 + 16), which leaves 8 dip at the right.
        _row_view.AddView(_label_usernamepic.getObject(),
                _pic_view.getLeft() + _pic_view.getWidth() + Common.DipToCurrent(8), Common.DipToCurrent(8),
                _row_view.getWidth() - (_pic_view.getLeft() + _pic_view.getWidth() + Common.DipToCurrent(16)),
                Common.DipToCurrent(32));

        LabelWrapper _label_description = new LabelWrapper();
        _label_description.Initialize(mostCurrent.activityBA, "Description");
        _label_description.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        _label_description.setTextColor(Colors.Gray);
        _label_description.setTypeface(TypefaceWrapper.LoadFromAssets("Roboto-Thin.ttf"));
        _label_description.setTextSize(12.0F);
        _label_description.setEllipsize("END");
        // The description sits directly under the title, at the same left and width.
        _row_view.AddView(_label_description.getObject(), _label_usernamepic.getLeft(),
                _label_usernamepic.getTop() + _label_usernamepic.getHeight(), _label_usernamepic.getWidth(),
                Common.DipToCurrent(32));

        LabelWrapper _lblrename = new LabelWrapper();
        _lblrename.Initialize(mostCurrent.activityBA, "lblrename");
        _lblrename.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        _lblrename.setTextColor(Colors.Gray);
        _lblrename.setTextSize(25.0F);
        _lblrename.setTypeface(TypefaceWrapper.getFONTAWESOME());
        // The label text is a single glyph from the icon font set just above.
        _lblrename.setText(BA.ObjectToCharSequence(Common.Chr(61639)));
        _lblrename.setEllipsize("END");
        _lblrename.setVisible(true);
        // Icons are 40 dip slots counted back from the row's right edge: open-with at 160, rename
        // at 120, share at 80 and delete at 40. The binder moves them for layout types 2 and 3.
        _row_view.AddView(_lblrename.getObject(), _row_view.getWidth() - Common.DipToCurrent(120),
                _row_view.getHeight() - Common.DipToCurrent(80), Common.DipToCurrent(40), Common.DipToCurrent(32));

        LabelWrapper _lblshare = new LabelWrapper();
        _lblshare.Initialize(mostCurrent.activityBA, "lblshare");
        _lblshare.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        _lblshare.setTextColor(Colors.Gray);
        _lblshare.setTextSize(25.0F);
        _lblshare.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _lblshare.setText(BA.ObjectToCharSequence(Common.Chr(59405)));
        _lblshare.setEllipsize("END");
        _row_view.AddView(_lblshare.getObject(), _row_view.getWidth() - Common.DipToCurrent(80),
                _row_view.getHeight() - Common.DipToCurrent(80), Common.DipToCurrent(40), Common.DipToCurrent(32));

        LabelWrapper _lbldelete = new LabelWrapper();
        _lbldelete.Initialize(mostCurrent.activityBA, "lbldelete");
        _lbldelete.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        _lbldelete.setTextColor(Colors.Red);
        _lbldelete.setTextSize(25.0F);
        _lbldelete.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _lbldelete.setText(BA.ObjectToCharSequence(Common.Chr(59691)));
        _lbldelete.setEllipsize("END");
        _row_view.AddView(_lbldelete.getObject(), _row_view.getWidth() - Common.DipToCurrent(40),
                _row_view.getHeight() - Common.DipToCurrent(40), Common.DipToCurrent(40), Common.DipToCurrent(32));

        LabelWrapper _lblopenwith = new LabelWrapper();
        _lblopenwith.Initialize(mostCurrent.activityBA, "lblopenwith");
        _lblopenwith.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        _lblopenwith.setTextColor(Colors.Gray);
        _lblopenwith.setTextSize(25.0F);
        _lblopenwith.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _lblopenwith.setText(BA.ObjectToCharSequence(Common.Chr(59550)));
        _lblopenwith.setEllipsize("END");
        _row_view.AddView(_lblopenwith.getObject(), _row_view.getWidth() - Common.DipToCurrent(160),
                _row_view.getHeight() - Common.DipToCurrent(80), Common.DipToCurrent(40), Common.DipToCurrent(32));

        // transparent overlay that catches taps on the whole row
        PanelWrapper _pnl_openwith = new PanelWrapper();
        // The event prefix ItemActionSaved sends taps on this overlay to _itemactionsaved_click.
        _pnl_openwith.Initialize(mostCurrent.activityBA, "ItemActionSaved");
        _pnl_openwith.setColor(Colors.Transparent);
        // Added last so it lies above the other children and takes their taps. The binder shrinks
        // it to the description's top so the icons below it stay tappable.
        _row_view.AddView(_pnl_openwith.getObject(), 0, 0, _row_view.getWidth(), _row_view.getHeight());
        return "";
    }

    public static String _errorandresume() throws Exception {
        // The button is re-enabled and pending UI messages are processed before the asynchronous
        // error box is queued.
        mostCurrent._btn_makeqr.setEnabled(true);
        Common.DoEvents();
        try {
            _fixmsgbox();
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static String _errorandresumedownloadfinish() throws Exception {
        // Used after a failed picture download. It re-enables the search button and shows a 1500
        // ms error tip, and any error from the tip dialog is only recorded.
        mostCurrent._btn_makeqr.setEnabled(true);
        Common.DoEvents();
        try {
            mostCurrent._cldv3._showtipdialog(_returnact(), starter._loc._localize("Error when download!") + "\n"
                    + starter._loc._localize("Please check your link or Internet"), "ERROR", false, 1500);
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static String _errorandresumeviewhd() throws Exception {
        // Used by _view_download when the lookup returned something other than an http link.
        Common.DoEvents();
        try {
            mostCurrent._cldv3._showtipdialog(_returnact(),
                    starter._loc._localize("Please check username or your Internet!"), "ERROR", false, 1500);
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static String _fixmsgbox() throws Exception {
        // The message box is asynchronous, so callers continue and usually return right after it.
        Common.MsgboxAsync(BA.ObjectToCharSequence(
                starter._loc._localize("Please check username or Instagram Profile url to download")),
                BA.ObjectToCharSequence("Error"), processBA);
        return "";
    }

    public static String _fixmsgbox2() throws Exception {
        // Shown when the lookup ended with ERROR, that is, the timeout fired before any matching
        // resource loaded.
        Common.MsgboxAsync(BA.ObjectToCharSequence("Sorry this username not found on Instagram. Please try again with other username"),
                BA.ObjectToCharSequence("Not found user!!!"), processBA);
        return "";
    }

    // Returns the static processBA field of this activity class.
    public static Object _getba() throws Exception {
        JavaObject _jo = new JavaObject();
        // getObject returns main.class, whose string form begins with the word class and a space.
        // substring(6) drops those six characters to leave the fully qualified name for
        // InitializeStatic.
        _jo.InitializeStatic(BA.ObjectToString(getObject()).substring(6));
        return _jo.GetField("processBA");
    }

    public static String _getbasename(String _fullfilename) throws Exception {
        // Takes the part after the last slash and drops everything from its last dot. For example
        // a/b/pic.v1.jpg gives pic.v1.
        String _filename = _getfilename(_fullfilename);
        return _filename.substring(0, _filename.lastIndexOf("."));
    }

    public static String _getfilebasename(String _fullfilename) throws Exception {
        // Same computation and result as _getbasename.
        String _filename = _getfilename(_fullfilename);
        return _filename.substring(0, _filename.lastIndexOf("."));
    }

    public static String _getfileext(String _fullfilename) throws Exception {
        // Returns the text after the last dot, so x.tar.gz gives gz. With no dot, lastIndexOf is
        // -1 and the whole string is returned.
        return _fullfilename.substring(_fullfilename.lastIndexOf(".") + 1);
    }

    public static String _getfilename(String _fullfilename) throws Exception {
        // With no slash, lastIndexOf gives -1 and the whole string is returned.
        return _fullfilename.substring(_fullfilename.lastIndexOf("/") + 1);
    }

    public static float _gettextheight(LabelWrapper _txt) throws Exception {
        // Measures the height the label's current text needs, using the label's own font and
        // width.
        return new Amir_RVUtils().GetTextHeight(_txt.getObject(), BA.ObjectToCharSequence(_txt.getText()));
    }

    // Finds a view by its resource id name inside a panel loaded from an XML layout.
    public static JavaObject _getviewxml(XmlLayoutBuilder _xmlname, PanelWrapper _panel, String _idactivity)
            throws Exception {
        // The id is resolved by name from the layout's resources and findViewById runs on the
        // panel. The result wraps null when the panel holds no view with that id.
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _panel.getObject());
        int _nidactivity = _xmlname.GetResourceId("id", _idactivity);
        return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                _jo.RunMethod("findViewById", new Object[]{_nidactivity}));
    }

    /**
     * Runs for every new activity instance through initializeGlobals and replaces every view
     * wrapper, so nothing from an earlier instance is reused. It also resets the static ad unit
     * ids and the lookup delay.
     */
    public static String _globals() throws Exception {
        mostCurrent._img_logo_app_loading = new ImageViewWrapper();
        mostCurrent._dialogloading = new b4xdialog();
        mostCurrent._mapdownloaddangchon = new Map();
        mostCurrent._danhsachmaychu = new List();
        mostCurrent._spnserver = new SpinnerWrapper();
        mostCurrent._webview1 = new WebViewWrapper();
        mostCurrent._javascriptinterface1 = new DefaultJavascriptInterface();
        mostCurrent._webviewclient1 = new DefaultWebViewClient();
        mostCurrent._webviewextras1 = new WebViewExtras();
        mostCurrent._webviewsetting1 = new WebViewSettings();
        // A lookup may take up to 15000 ms, that is 15 seconds, before the timeout reports ERROR.
        _delay = 15000;
        _thoigianhethan = 0L;
        _urlsiteget = "";
        _defualt_color = Colors.White;
        _selected_color = 0xFFE7E7E7;
        mostCurrent._recyclervideodownloaded = new Amir_RecyclerView();
        mostCurrent._quitapp = new confirmquitclass();
        mostCurrent._mymainads = new admob_module();
        mostCurrent._mybannerads = new AdViewWrapper();
        mostCurrent._myiad = new AdViewWrapper.InterstitialAdWrapper();
        mostCurrent._fu = new fileutils();
        mostCurrent._rvsettings = new Amir_RecyclerView();
        mostCurrent._tabstrip1 = new TabStripViewPager();
        mostCurrent._panelbar = new PanelWrapper();
        mostCurrent._bubblenav = new JavaObject();
        mostCurrent._txttextinput = new EditTextWrapper();
        mostCurrent._cldv3 = new classdialogv3();
        mostCurrent._pnl_settings = new PanelWrapper();
        mostCurrent._btn_makeqr = new ButtonWrapper();
        mostCurrent._pnl_downloaded = new PanelWrapper();
        mostCurrent._pnl_header = new PanelWrapper();
        mostCurrent._lbltitleapp = new LabelWrapper();
        mostCurrent._pnl_singledownload = new PanelWrapper();
        mostCurrent._multiselection = new Amir_RVMultiSelection();
        mostCurrent._pnl_viewhd = new PanelWrapper();
        mostCurrent._hdimageview = new zoomimageview();
        mostCurrent._cmd_savehd = new ButtonWrapper();
        mostCurrent._lbl_title_usernamehd = new LabelWrapper();
        mostCurrent._cmd_closeviewhd = new ButtonWrapper();
        _banner_unit_id = "";
        _inter_unit_id = "";
        _open_unit_id = "";
        _reward_unit_id = "";
        mostCurrent._cmd_goto_download = new ButtonWrapper();
        mostCurrent._button1 = new ButtonWrapper();
        mostCurrent._lblhelp = new LabelWrapper();
        return "";
    }

    /**
     * Starts the sub and returns its wrapper at once, so Activity_Create can WaitFor complete on
     * it.
     */
    public static Common.ResumableSubWrapper _initmyads() throws Exception {
        ResumableSub_InitMyAds rsub = new ResumableSub_InitMyAds(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_InitMyAds extends BA.ResumableSub {
        public ResumableSub_InitMyAds(main parent) {
            this.parent = parent;
        }

        main parent;
        AdViewWrapper.MobileAdsWrapper _m = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        // Initializes the ad module, fills the four ad unit ids and waits for the
                        // mobile ads SDK before creating any ad view.
                        mostCurrent._mymainads._initialize(processBA);
                        Common.LogImpl("31572866", "Day la ma quang cao se dung", 0);
                        // Each id comes from _decryptidads with the same second argument 5. They
                        // must be set here because state 1 uses them as soon as the SDK is ready.
                        _banner_unit_id = mostCurrent._mymainads._decryptidads("hf2fuu2uzg28599>9=<55<<98:;48;67959975",
                                5L);
                        _inter_unit_id = mostCurrent._mymainads._decryptidads("hf2fuu2uzg28599>9=<55<<98:;4<<8=555;7>",
                                5L);
                        _open_unit_id = mostCurrent._mymainads._decryptidads("hf2fuu2uzg28599>9=<55<<98:;477>>877<::",
                                5L);
                        _reward_unit_id = mostCurrent._mymainads._decryptidads("hf2fuu2uzg28599>9=<55<<98:;4<5=<5;6>:=",
                                5L);
                        _m = new AdViewWrapper.MobileAdsWrapper();
                        // Initialize raises mobileads_ready when done, which resumes this sub in
                        // state 1.
                        Common.WaitFor("mobileads_ready", processBA, this, _m.Initialize(processBA));
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        Common.LogImpl("31572883", "After MobileAds_Ready", Colors.Magenta);
                        mostCurrent._mybannerads.Initialize2(mostCurrent.activityBA, "MyBannerAds", _banner_unit_id,
                                AdViewWrapper.SIZE_BANNER);
                        // The banner is centered: left = (header width - 320 dip) / 2, so a 400
                        // dip header gives 40 dip. It sits just below the title label and is 320
                        // by 50 dip.
                        mostCurrent._pnl_header.AddView(mostCurrent._mybannerads.getObject(),
                                (int) ((mostCurrent._pnl_header.getWidth() - Common.DipToCurrent(320)) / 2.0),
                                mostCurrent._lbltitleapp.getTop() + mostCurrent._lbltitleapp.getHeight(),
                                Common.DipToCurrent(320), Common.DipToCurrent(50));
                        // The interstitial is loaded in advance so _showfulladsscreen finds it
                        // ready later.
                        mostCurrent._myiad.Initialize(mostCurrent.activityBA, "myiad", _inter_unit_id);
                        mostCurrent._myiad.LoadAd(mostCurrent.activityBA);
                        // The open ad's result arrives as MyOpenAd_ReceiveAd or
                        // MyOpenAd_FailedToReceiveAd; both close the splash.
                        mostCurrent._mymainads._fetchopenad(_open_unit_id, main.getObject(), "MyOpenAd");
                        _canshowopenads = true;
                        // Returns NAPXONG, which Activity_Create stores in _napadsxong before it
                        // loads the online config.
                        Common.ReturnFromResumableSub(this, "NAPXONG");
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    public static String _itemactionsaved_click() throws Exception {
        // The sender is the tapped overlay panel, whose tag is the item map set in
        // _recycleronbind. Its username plus .jpg and the MIME type from _fu._travemimetype go to
        // _fu._opensharefile, then an interstitial is offered.
        PanelWrapper _pb = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(mostCurrent.activityBA));
        Map _pic_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _pb.getTag());
        mostCurrent._fu._opensharefile(true, false, BA.ObjectToString(_pic_map.Get("username")) + ".jpg",
                mostCurrent._fu._travemimetype(BA.ObjectToString(_pic_map.Get("username")) + ".jpg"));
        _showfulladsscreen();
        return "";
    }

    public static void _jobdone(httpjob _job) throws Exception {
        // Runs for httpjob completions whose target is main that no WaitFor consumes, such as the
        // update_app job.
        ResumableSub_JobDone rsub = new ResumableSub_JobDone(null, _job);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_JobDone extends BA.ResumableSub {
        public ResumableSub_JobDone(main parent, httpjob _job) {
            this.parent = parent;
            this._job = _job;
        }

        main parent;
        httpjob _job;
        classdialogv3 _dialogask = null;
        String _buttontext = "";
        IntentWrapper _market = null;
        String _uri = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                continue;
                            case 1:
                                this.state = 48;
                                // A failed job goes straight to the end state without further
                                // handling.
                                if (_job._success) {
                                    this.state = 3;
                                } else {
                                    this.state = 47;
                                }
                                continue;
                            case 3:
                                this.state = 4;
                                continue;
                            case 4:
                                this.catchState = 44;
                                this.state = 6;
                                continue;
                            case 6:
                                this.state = 7;
                                this.catchState = 44;
                                continue;
                            case 7:
                                this.state = 37;
                                if (_job._jobname.equals("update_app")) {
                                    this.state = 9;
                                }
                                continue;
                            case 9:
                                this.state = 10;
                                continue;
                            case 10:
                                // line 1 of the response flags a new version
                                this.state = 23;
                                if (Regex.Split("\n", _job._getstring())[1].equals("1")) {
                                    this.state = 12;
                                }
                                continue;
                            case 12:
                                this.state = 13;
                                _dialogask = new classdialogv3();
                                _dialogask._initialize(processBA, "STYLE_MIUI", "LIGHT");
                                _dialogask._messagedialog(_returnact(), "dialogask",
                                        starter._loc._localize("Update new version!"),
                                        Regex.Split("\n", _job._getstring())[3],
                                        _titlecase(starter._loc._localize("OK")), "", "", false);
                                // The update dialog has only an OK button, and its ok text resumes
                                // the sub in state 49.
                                Common.WaitFor("dialogask_click", processBA, this, null);
                                this.state = 49;
                                return;
                            case 49:
                                this.state = 13;
                                _buttontext = (String) result[0];
                                continue;
                            case 13:
                                this.state = 22;
                                if (_buttontext.equals("ok")) {
                                    this.state = 15;
                                }
                                continue;
                            case 15:
                                this.state = 16;
                                continue;
                            case 16:
                                this.catchState = 20;
                                this.state = 18;
                                continue;
                            case 18:
                                this.state = 21;
                                this.catchState = 20;
                                _market = new IntentWrapper();
                                _uri = "";
                                _uri = Regex.Split("\n", _job._getstring())[2];
                                _market.Initialize("android.intent.action.VIEW", _uri);
                                // Before leaving for the update link, open ads are suppressed and
                                // this activity is finished.
                                _canshowopenads = false;
                                Common.StartActivity(processBA, _market.getObject());
                                mostCurrent._activity.Finish();
                                continue;
                            case 20:
                                this.state = 21;
                                this.catchState = 44;
                                continue;
                            case 21:
                                this.state = 22;
                                this.catchState = 44;
                                continue;
                            case 22:
                                this.state = 23;
                                continue;
                            case 23:
                                // line 4 of the response flags a promoted app
                                this.state = 36;
                                if (Regex.Split("\n", _job._getstring())[4].equals("1")) {
                                    this.state = 25;
                                }
                                continue;
                            case 25:
                                this.state = 26;
                                _dialogask = new classdialogv3();
                                _dialogask._initialize(processBA, "STYLE_MIUI", "LIGHT");
                                _dialogask._messagedialog(_returnact(), "dialogask",
                                        starter._loc._localize("New Interesting Apps!"),
                                        Regex.Split("\n", _job._getstring())[5],
                                        _titlecase(starter._loc._localize("OK")),
                                        _titlecase(starter._loc._localize("Cancel")), "", true);
                                Common.WaitFor("dialogask_click", processBA, this, null);
                                this.state = 50;
                                return;
                            case 50:
                                this.state = 26;
                                _buttontext = (String) result[0];
                                continue;
                            case 26:
                                this.state = 35;
                                if (_buttontext.equals("ok")) {
                                    this.state = 28;
                                }
                                continue;
                            case 28:
                                this.state = 29;
                                continue;
                            case 29:
                                this.catchState = 33;
                                this.state = 31;
                                continue;
                            case 31:
                                this.state = 34;
                                this.catchState = 33;
                                _market = new IntentWrapper();
                                _uri = "";
                                _uri = Regex.Split("\n", _job._getstring())[6];
                                _market.Initialize("android.intent.action.VIEW", _uri);
                                _canshowopenads = false;
                                Common.StartActivity(processBA, _market.getObject());
                                mostCurrent._activity.Finish();
                                continue;
                            case 33:
                                this.state = 34;
                                this.catchState = 44;
                                continue;
                            case 34:
                                this.state = 35;
                                this.catchState = 44;
                                continue;
                            case 35:
                                this.state = 36;
                                continue;
                            case 36:
                                this.state = 37;
                                continue;
                            case 37:
                                this.state = 42;
                                // A show_image_online job puts its bitmap into the HD zoom view.
                                // Any other job name, including update_app, reaches the log
                                // branch, which logs its error message field.
                                if (_job._jobname.equals("show_image_online")) {
                                    this.state = 39;
                                } else {
                                    this.state = 41;
                                }
                                continue;
                            case 39:
                                this.state = 42;
                                Common.LogImpl("33539002", "nap o day", 0);
                                mostCurrent._hdimageview._imageview.SetBitmap(_job._getbitmap().getObject());
                                continue;
                            case 41:
                                this.state = 42;
                                Common.LogImpl("33539005", "Error: " + _job._errormessage, 0);
                                continue;
                            case 42:
                                this.state = 45;
                                // The job is released after either branch; the failure path at
                                // state 47 skips this release.
                                _job._release();
                                continue;
                            case 44:
                                this.state = 45;
                                this.catchState = 0;
                                continue;
                            case 45:
                                this.state = 48;
                                this.catchState = 0;
                                continue;
                            case 47:
                                this.state = 48;
                                continue;
                            case 48:
                                this.state = -1;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    public static String _khoitaowv() throws Exception {
        // The timer ticks every 1000 ms but stays disabled until ThucHIenGetLinkBangWV enables it.
        _timerchecktimeout.Initialize(processBA, "timerchecktimeout", 1000L);
        _timerchecktimeout.setEnabled(false);
        // The WebView stays hidden. It only loads server pages so that WebView1_LoadResource can
        // watch the URLs of the resources they load.
        mostCurrent._webview1.setVisible(false);
        mostCurrent._webview1.setJavaScriptEnabled(true);
        mostCurrent._webviewextras1.Initialize(mostCurrent._webview1.getObject());
        mostCurrent._webviewextras1.AddJavascriptInterface(mostCurrent._webview1.getObject(), "B4A");
        mostCurrent._javascriptinterface1 = new DefaultJavascriptInterface();
        mostCurrent._javascriptinterface1.Initialize(mostCurrent.activityBA);
        mostCurrent._webviewextras1.AddJavascriptInterface(mostCurrent._javascriptinterface1, "B4A");
        WebViewSettings.setDatabaseEnabled(mostCurrent._webview1.getObject(), true);
        WebViewSettings.setDatabasePath(mostCurrent._webview1.getObject(), "");
        JavaObject _jo = new JavaObject();
        // The Chrome client is obtained by calling createChromeClient on this instance through
        // JavaObject.
        mostCurrent._webviewextras1.SetWebChromeClient((WebChromeClient) _jo.InitializeContext(processBA)
                .RunMethod("createChromeClient", (Object[]) Common.Null));
        // The event prefix WebView1 sends each resource load of the page to WebView1_LoadResource.
        mostCurrent._webviewclient1.Initialize(mostCurrent.activityBA, "WebView1");
        mostCurrent._webviewextras1.SetWebViewClient(mostCurrent._webviewclient1.getObject());
        // Network images load, local file access is off, and DOM storage and database are on.
        // Pages cannot open extra windows, so every load stays in this single view.
        mostCurrent._webviewextras1.GetSettings().SetBlockNetworkImage(false);
        mostCurrent._webviewextras1.GetSettings().SetAllowFileAccess(false);
        mostCurrent._webviewextras1.GetSettings().SetAppCacheEnabled(true);
        mostCurrent._webviewextras1.GetSettings().SetDatabaseEnabled(true);
        mostCurrent._webviewextras1.GetSettings().SetDOMStorageEnabled(true);
        mostCurrent._webviewextras1.GetSettings().SetSupportMultipleWindows(false);
        mostCurrent._webviewextras1.GetSettings().SetJavaScriptCanOpenWindowsAutomatically(false);
        return "";
    }

    public static void _lbldelete_click() throws Exception {
        ResumableSub_lbldelete_click rsub = new ResumableSub_lbldelete_click(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_lbldelete_click extends BA.ResumableSub {
        public ResumableSub_lbldelete_click(main parent) {
            this.parent = parent;
        }

        main parent;
        LabelWrapper _lbl = null;
        Map _picmap = null;
        classdialogv3 _dialogask = null;
        String _buttontext = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                // The sender is the tapped delete icon, whose tag holds the item
                                // map set in _recycleronbind.
                                _lbl = new LabelWrapper();
                                _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                        (TextView) Common.Sender(mostCurrent.activityBA));
                                _picmap = new Map();
                                _picmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _lbl.getTag());
                                _dialogask = new classdialogv3();
                                _dialogask._initialize(processBA, "STYLE_MIUI", "LIGHT");
                                _dialogask._messagedialog(_returnact(), "dialogask",
                                        starter._loc._localize("Delete file ?"),
                                        starter._loc._localize("Do you want to delete file") + "\n"
                                        + BA.ObjectToString(_picmap.Get("username")) + " ?",
                                        starter._loc._localize("Delete"),
                                        _titlecase(starter._loc._localize("Cancel")), "", true);
                                // The Delete button returns ok through dialogask_click. Any other
                                // answer leaves the file and the list unchanged.
                                Common.WaitFor("dialogask_click", processBA, this, null);
                                this.state = 11;
                                return;
                            case 11:
                                this.state = 1;
                                _buttontext = (String) result[0];
                                continue;
                            case 1:
                                this.state = 10;
                                if (_buttontext.equals("ok")) {
                                    this.state = 3;
                                }
                                continue;
                            case 3:
                                this.state = 4;
                                continue;
                            case 4:
                                this.catchState = 8;
                                this.state = 6;
                                continue;
                            case 6:
                                this.state = 9;
                                this.catchState = 8;
                                // Checks that <username>.jpg resolves directly inside the folder
                                // before deleting. A failure lands in state 8 with an error toast.
                                _requirefileinfolder(starter._myfullpathfolder,
                                        BA.ObjectToString(_picmap.Get("username")) + ".jpg");
                                File.Delete(starter._myfullpathfolder, BA.ObjectToString(_picmap.Get("username")) + ".jpg");
                                // The list returned by starter._removefromlist for this item is
                                // stored under list_download in the key-value store, and the grid
                                // is then rebuilt.
                                starter._kvs._put("list_download",
                                        starter._removefromlist(_picmap, starter._list_download).getObject());
                                starter._updategiatrisave();
                                _addfiletorecycleview();
                                continue;
                            case 8:
                                this.state = 9;
                                this.catchState = 0;
                                Common.ToastMessageShow(BA.ObjectToCharSequence(
                                        starter._loc._localize("Has error to delete!")), false);
                                continue;
                            case 9:
                                this.state = 10;
                                this.catchState = 0;
                                continue;
                            case 10:
                                this.state = -1;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    public static String _lblopenwith_click() throws Exception {
        // Same action as the overlay tap, reached through the open-with icon whose tag holds the
        // item map.
        LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(mostCurrent.activityBA));
        Common.LogImpl("33145730", BA.ObjectToString(_lbl.getTag()), 0);
        mostCurrent._fu._opensharefile(true, false,
                BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _lbl.getTag()))
                .Get("username")) + ".jpg",
                mostCurrent._fu._travemimetype(BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) _lbl.getTag())).Get("username")) + ".jpg"));
        _showfulladsscreen();
        return "";
    }

    public static void _lblrename_click() throws Exception {
        ResumableSub_lblrename_click rsub = new ResumableSub_lblrename_click(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_lblrename_click extends BA.ResumableSub {
        public ResumableSub_lblrename_click(main parent) {
            this.parent = parent;
        }

        main parent;
        LabelWrapper _lbl = null;
        boolean _success = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // Copies the stored <username>.jpg to a place the user picks. The file is
                        // opened from the folder and passed to _saveas with a generic binary MIME
                        // type and the same name as the suggested title.
                        _lbl = new LabelWrapper();
                        _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                (TextView) Common.Sender(mostCurrent.activityBA));
                        Common.LogImpl("32949122", BA.ObjectToString(_lbl.getTag()), 0);
                        Common.WaitFor("complete", processBA, this,
                                _saveas(File.OpenInput(starter._myfullpathfolder,
                                BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _lbl.getTag())).Get("username")) + ".jpg"),
                                "application/octet-stream",
                                BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _lbl.getTag())).Get("username")) + ".jpg"));
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        // SaveAs returns true only after the copy finished; a cancelled picker
                        // gives false and no toast.
                        _success = (Boolean) result[0];
                        Common.LogImpl("32949126", "File saved successfully? " + BA.ObjectToString(_success), 0);
                        if (_success) {
                            Common.ToastMessageShow(BA.ObjectToCharSequence("File saved successfully!!"), true);
                        }
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static String _lblshare_click() throws Exception {
        // Like the open-with action but with false as the first argument to _fu._opensharefile,
        // followed by an interstitial offer.
        LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) Common.Sender(mostCurrent.activityBA));
        mostCurrent._fu._opensharefile(false, false,
                BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _lbl.getTag()))
                .Get("username")) + ".jpg",
                mostCurrent._fu._travemimetype(BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) _lbl.getTag())).Get("username")) + ".jpg"));
        _showfulladsscreen();
        return "";
    }

    public static String _loadimagelocal(ImageViewWrapper _img, String _filename) throws Exception {
        // Loads the file from starter._myfullpathfolder with center crop and no memory or disk
        // cache, so the image always reflects the file currently on disk.
        Amir_Glide _glide = new Amir_Glide();
        _glide.Initializer(processBA).Default();
        _glide.LoadWith().File(starter._myfullpathfolder, _filename)
                .Apply(_glide.getRO().CenterCrop().SkipMemoryCache(true).DiskCacheStrategy("NONE"))
                .Into(_img.getObject());
        return "";
    }

    public static String _makesettingsview(PanelWrapper _pnl_settings) throws Exception {
        // The settings recycler is removed and rebuilt on each call, then sent behind the panel's
        // other children.
        _pnl_settings.setColor(Colors.RGB(250, 250, 250));
        if (mostCurrent._rvsettings.IsInitialized()) {
            mostCurrent._rvsettings.RemoveView();
        }
        mostCurrent._rvsettings.SetRecyclerViewStyle(processBA, "ScrollbarRecyclerView");
        mostCurrent._rvsettings.Initializer(processBA, "RV").ListView().Vertical().Build();
        _pnl_settings.AddView(mostCurrent._rvsettings.getObject(), 0, Common.DipToCurrent(0),
                _pnl_settings.getWidth(), _pnl_settings.getHeight());
        mostCurrent._rvsettings.SendToBack();
        mostCurrent._rvsettings.getScrollSettings().setScrollBarSize(Common.DipToCurrent(3));
        ColorDrawable _cd = new ColorDrawable();
        _cd.Initialize(Colors.Gray, Common.DipToCurrent(4));
        adaptersettings _adp = new adaptersettings();
        // The adapter is filled from _settingslist, whose item order matches the indices handled
        // by settingitem_click.
        _adp._initialize(mostCurrent.activityBA, _settingslist());
        _adp._intorecyclerview(mostCurrent._rvsettings);
        return "";
    }

    public static String _menumain_bottomclick(int _index) throws Exception {
        Common.LogImpl("3655361", "click " + BA.NumberToString(_index), 0);
        return "";
    }

    public static String _mybannerads_adclosed() throws Exception {
        Common.LogImpl("31769473", "MyBannerAds_AdClosed", 0);
        return "";
    }

    public static String _mybannerads_adopened() throws Exception {
        Common.LogImpl("31835009", "MyBannerAds_AdOpened", 0);
        return "";
    }

    /**
     * The banner events only log; a failed banner needs no other handling here.
     */
    public static String _mybannerads_failedtoreceivead(String _errorcode) throws Exception {
        Common.LogImpl("31703937", "MyBannerAds_FailedToReceiveAd ErrorCode=" + _errorcode, 0);
        return "";
    }

    public static String _mybannerads_receivead() throws Exception {
        Common.LogImpl("31638401", "MyBannerAds_ReceiveAd", 0);
        return "";
    }

    public static String _myiad_adclosed() throws Exception {
        // Returning from the interstitial must not show an open ad, and a new interstitial is
        // loaded for the next time.
        _canshowopenads = false;
        try {
            mostCurrent._myiad.LoadAd(mostCurrent.activityBA);
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static String _myopenad_failedtoreceivead(String _errorcode) throws Exception {
        // Without an open ad, the splash from Activity_Create is closed here so the user is not
        // left on it.
        try {
            if (mostCurrent._dialogloading._getvisible()) {
                mostCurrent._dialogloading._close(0);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static void _myopenad_receivead() throws Exception {
        ResumableSub_MyOpenAd_ReceiveAd rsub = new ResumableSub_MyOpenAd_ReceiveAd(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_MyOpenAd_ReceiveAd extends BA.ResumableSub {
        public ResumableSub_MyOpenAd_ReceiveAd(main parent) {
            this.parent = parent;
        }

        main parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                continue;
                            case 1:
                                this.catchState = 15;
                                this.state = 3;
                                continue;
                            case 3:
                                this.state = 4;
                                this.catchState = 15;
                                continue;
                            case 4:
                                this.state = 13;
                                // Works only while the splash is still up. It closes the splash,
                                // waits 200 ms, shows the open ad and loads the banner. If the
                                // splash was already closed, neither the open ad nor the banner
                                // load happens here.
                                if (mostCurrent._dialogloading._getvisible()) {
                                    this.state = 6;
                                }
                                continue;
                            case 6:
                                this.state = 7;
                                mostCurrent._dialogloading._close(0);
                                Common.Sleep(mostCurrent.activityBA, this, 200);
                                this.state = 17;
                                return;
                            case 17:
                                this.state = 7;
                                continue;
                            case 7:
                                // Errors from showing the ad or loading the banner are swallowed
                                // by catchState 11; errors before that go to 15. Either way the
                                // sub ends with the log line.
                                this.catchState = 11;
                                this.state = 9;
                                continue;
                            case 9:
                                this.state = 12;
                                this.catchState = 11;
                                mostCurrent._mymainads._showopenadifavailable(0);
                                mostCurrent._mybannerads.LoadAd();
                                continue;
                            case 11:
                                this.state = 12;
                                this.catchState = 15;
                                continue;
                            case 12:
                                this.state = 13;
                                this.catchState = 15;
                                continue;
                            case 13:
                                this.state = 16;
                                continue;
                            case 15:
                                this.state = 16;
                                this.catchState = 0;
                                continue;
                            case 16:
                                this.state = -1;
                                this.catchState = 0;
                                Common.LogImpl("34325389", "aopen ads received", 0);
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    public static Common.ResumableSubWrapper _napgtonline() throws Exception {
        // Starts the sub and returns its wrapper so Activity_Create can wait for complete.
        ResumableSub_NapGTOnline rsub = new ResumableSub_NapGTOnline(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // Loads the online config: server list, update notice and promoted app.
    public static class ResumableSub_NapGTOnline extends BA.ResumableSub {
        public ResumableSub_NapGTOnline(main parent) {
            this.parent = parent;
        }

        main parent;
        int limit22;
        int step22;
        stringfunctions2 _st2 = null;
        httpjob _j = null;
        JSONParser _parser = null;
        Map _root = null;
        String _urinewversion = "";
        String _hasnewversion = "";
        String _noticenewversion = "";
        String _hasnewapptoads = "";
        String _noticenewapptoads = "";
        String _urinewapptoads = "";
        int _i = 0;
        IntentWrapper _market = null;
        String _uri = "";
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        // The spinner is hidden first, so btn_makeqr_Click treats the app as
                        // offline until at least one server has been added.
                        mostCurrent._spnserver.setVisible(false);
                        _st2 = new stringfunctions2();
                        _st2._initialize(processBA);
                        _j = new httpjob();
                        _j._initialize(processBA, "", main.getObject());
                        Common.LogImpl("33866634",
                                mostCurrent._mymainads._decryptidads("myyu?44yzumfs3ytu4f2tsjiwn{j4vrqfg4", 5L)
                                + "dpinstav3-2024.txt", 0);
                        // The config URL is the _decryptidads result plus a fixed file name, the
                        // same expression that is logged just above.
                        _j._download(mostCurrent._mymainads._decryptidads("myyu?44yzumfs3ytu4f2tsjiwn{j4vrqfg4", 5L)
                                + "dpinstav3-2024.txt");
                        // The request carries a desktop browser user agent.
                        _j._getrequest().SetHeader("User-Agent",
                                "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:109.0) Gecko/20100101 Firefox/114.0");
                        // Resumes in state 19 with this job when its jobdone event is raised.
                        Common.WaitFor("jobdone", processBA, this, _j);
                        this.state = 19;
                        return;
                    case 19:
                        this.state = 1;
                        _j = (httpjob) result[0];
                        continue;
                    case 1:
                        this.state = 18;
                        // On failure the spinner stays hidden and the sub goes straight to state
                        // 18, which releases the job and still returns NAPXONG.
                        if (_j._success) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        _parser = new JSONParser();
                        _parser.Initialize(_j._getstring());
                        _root = new Map();
                        _root = _parser.NextObject();
                        _urinewversion = BA.ObjectToString(_root.Get("uriNewVersion"));
                        _hasnewversion = BA.ObjectToString(_root.Get("hasNewVersion"));
                        _noticenewversion = BA.ObjectToString(_root.Get("noticeNewVersion"));
                        _hasnewapptoads = BA.ObjectToString(_root.Get("hasNewApptoAds"));
                        _noticenewapptoads = BA.ObjectToString(_root.Get("noticeNewApptoAds"));
                        _urinewapptoads = BA.ObjectToString(_root.Get("uriNewApptoAds"));
                        // Each element of listmaychu must be a map. ThucHIenGetLinkBangWV reads
                        // urlsiteget from it, and WebView1_LoadResource reads chuoibatduocurl and
                        // chuoixoabo.
                        mostCurrent._danhsachmaychu = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _root.Get("listmaychu"));
                        mostCurrent._spnserver.Clear();
                        continue;
                    case 4:
                        this.state = 7;
                        step22 = 1;
                        // For n servers the loop adds Server 1 to Server n, so spinner index i
                        // matches list index i. With n = 0 the spinner stays hidden.
                        limit22 = mostCurrent._danhsachmaychu.getSize() - 1;
                        _i = 0;
                        this.state = 20;
                        continue;
                    case 20:
                        this.state = 7;
                        if ((step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22)) {
                            this.state = 6;
                        }
                        continue;
                    case 21:
                        this.state = 20;
                        _i += step22;
                        continue;
                    case 6:
                        this.state = 21;
                        mostCurrent._spnserver.Add("Server " + BA.NumberToString(_i + 1));
                        mostCurrent._spnserver.setVisible(true);
                        continue;
                    case 7:
                        this.state = 10;
                        // An update notice opens the update link and finishes the activity right
                        // away; the message box is asynchronous and does not hold this back.
                        if (_hasnewversion.equals("true")) {
                            this.state = 9;
                        }
                        continue;
                    case 9:
                        this.state = 10;
                        Common.MsgboxAsync(BA.ObjectToCharSequence(_noticenewversion),
                                BA.ObjectToCharSequence("Update new version"), processBA);
                        _market = new IntentWrapper();
                        _uri = _urinewversion;
                        _market.Initialize("android.intent.action.VIEW", _uri);
                        _canshowopenads = false;
                        Common.StartActivity(processBA, _market.getObject());
                        mostCurrent._activity.Finish();
                        continue;
                    case 10:
                        this.state = 17;
                        if (_hasnewapptoads.equals("true")) {
                            this.state = 12;
                        }
                        continue;
                    case 12:
                        this.state = 13;
                        // The promotion box waits for msgbox_result. Only the positive answer
                        // opens the promoted link and finishes the activity.
                        Common.Msgbox2Async(BA.ObjectToCharSequence(_noticenewapptoads),
                                BA.ObjectToCharSequence("New My App"), "OK", "Cancel", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 22;
                        return;
                    case 22:
                        this.state = 13;
                        _result = (Integer) result[0];
                        continue;
                    case 13:
                        this.state = 16;
                        if (_result == DialogResponse.POSITIVE) {
                            this.state = 15;
                        }
                        continue;
                    case 15:
                        this.state = 16;
                        _market = new IntentWrapper();
                        _uri = _urinewapptoads;
                        _market.Initialize("android.intent.action.VIEW", _uri);
                        _canshowopenads = false;
                        Common.StartActivity(processBA, _market.getObject());
                        mostCurrent._activity.Finish();
                        continue;
                    case 16:
                        this.state = 17;
                        continue;
                    case 17:
                        this.state = 18;
                        continue;
                    case 18:
                        this.state = -1;
                        // The job is released on every path before the sub returns NAPXONG to
                        // Activity_Create.
                        _j._release();
                        Common.ReturnFromResumableSub(this, "NAPXONG");
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    public static String _pastebutton_click() throws Exception {
        // Reads the clipboard the same way a resume does, putting the first accepted link into the
        // input.
        new BClipboard();
        try {
            _readresumevalue();
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static String _process_globals() throws Exception {
        // Runs once per process from initializeProcessGlobals, so _canshowopenads starts true and
        // the timeout timer object exists before _khoitaowv initializes it.
        _xui = new B4XViewWrapper.XUI();
        _canshowopenads = true;
        _timerchecktimeout = new Timer();
        _xui = new B4XViewWrapper.XUI();
        _mainusername = "";
        _ion = new Object();
        return "";
    }

    public static void _ratingdialog() throws Exception {
        ResumableSub_RatingDialog rsub = new ResumableSub_RatingDialog(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_RatingDialog extends BA.ResumableSub {
        public ResumableSub_RatingDialog(main parent) {
            this.parent = parent;
        }

        main parent;
        classdialogv3 _dialogask = null;
        String _buttontext = "";
        IntentWrapper _market = null;
        String _uri = "";
        Phone.Email _message = null;
        String _url = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                // The three buttons return ok for 5 Stars, other for 1-4 Stars and
                                // cancel for Cancel. Each answer is tested by a separate if, so
                                // exactly one branch runs.
                                _dialogask = new classdialogv3();
                                _dialogask._initialize(processBA, "STYLE_MIUI", "LIGHT");
                                _dialogask._messagedialog(_returnact(), "dialogask", starter._loc._localize("Rate app"),
                                        starter._loc._localize("Thank you for your using! If you like our app, you can rate 5 stars to help us or")
                                        + "\n" + starter._loc._localize("send suggestions for us"),
                                        starter._loc._localize("5 Stars"),
                                        _titlecase(starter._loc._localize("Cancel")),
                                        starter._loc._localize("1-4 Stars"), true);
                                Common.WaitFor("dialogask_click", processBA, this, null);
                                this.state = 17;
                                return;
                            case 17:
                                this.state = 1;
                                _buttontext = (String) result[0];
                                continue;
                            case 1:
                                this.state = 10;
                                if (_buttontext.equals("ok")) {
                                    this.state = 3;
                                }
                                continue;
                            case 3:
                                this.state = 4;
                                continue;
                            case 4:
                                this.catchState = 8;
                                this.state = 6;
                                continue;
                            case 6:
                                this.state = 9;
                                this.catchState = 8;
                                _market = new IntentWrapper();
                                _uri = "";
                                // The store page for this app's own package name is opened with
                                // open ads suppressed; a failure shows a toast.
                                _uri = "market://details?id=" + B4AApplication.getPackageName();
                                _market.Initialize("android.intent.action.VIEW", _uri);
                                _canshowopenads = false;
                                Common.StartActivity(processBA, _market.getObject());
                                continue;
                            case 8:
                                this.state = 9;
                                this.catchState = 0;
                                Common.ToastMessageShow(BA.ObjectToCharSequence("Has error to open!"), false);
                                continue;
                            case 9:
                                this.state = 10;
                                this.catchState = 0;
                                continue;
                            case 10:
                                this.state = 13;
                                if (_buttontext.equals("other")) {
                                    this.state = 12;
                                }
                                continue;
                            case 12:
                                this.state = 13;
                                _message = new Phone.Email();
                                _url = "feedback@mail.example";
                                _message.To.Add(_url);
                                // The suggestion email uses the app's label name in both subject
                                // and body. Open ads are suppressed before the mail app starts.
                                _message.Subject = starter._loc._localize("Suggest for") + B4AApplication.getLabelName();
                                _message.Body = starter._loc._localize("Suggest for") + B4AApplication.getLabelName();
                                _canshowopenads = false;
                                Common.StartActivity(processBA, _message.GetIntent());
                                continue;
                            case 13:
                                this.state = 16;
                                if (_buttontext.equals("cancel")) {
                                    this.state = 15;
                                }
                                continue;
                            case 15:
                                this.state = 16;
                                // Cancel offers an interstitial instead.
                                _showfulladsscreen();
                                continue;
                            case 16:
                                this.state = -1;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    public static void _readresumevalue() throws Exception {
        // Runs with a null parent, so it returns at its first Sleep and finishes from the message
        // loop.
        ResumableSub_ReadResumeValue rsub = new ResumableSub_ReadResumeValue(null);
        rsub.resume(processBA, null);
    }

    // Puts the first valid link found on the clipboard into the input field.
    public static class ResumableSub_ReadResumeValue extends BA.ResumableSub {
        public ResumableSub_ReadResumeValue(main parent) {
            this.parent = parent;
        }

        main parent;
        int limit9;
        int step9;
        List _listurl = null;
        BClipboard _cb = null;
        boolean _foundurl = false;
        int _i = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                Common.DoEvents();
                                continue;
                            case 1:
                                this.catchState = 16;
                                this.state = 3;
                                continue;
                            case 3:
                                this.state = 4;
                                this.catchState = 16;
                                _listurl = new List();
                                Common.DoEvents();
                                // Waits 500 ms after it starts before reading the clipboard.
                                Common.Sleep(mostCurrent.activityBA, this, 500);
                                this.state = 18;
                                return;
                            case 18:
                                this.state = 4;
                                _cb = new BClipboard();
                                // starter._getlinkfromstring turns the clipboard text into a list
                                // of candidate links.
                                _listurl = starter._getlinkfromstring(BClipboard.getText(mostCurrent.activityBA));
                                _foundurl = false;
                                continue;
                            case 4:
                                this.state = 11;
                                step9 = 1;
                                // limit9 is size minus 1, so an empty list skips the loop. State
                                // 19 is the test, 20 the increment and 6 to 10 the body.
                                limit9 = _listurl.getSize() - 1;
                                _i = 0;
                                this.state = 19;
                                continue;
                            case 19:
                                this.state = 11;
                                if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) {
                                    this.state = 6;
                                }
                                continue;
                            case 20:
                                this.state = 19;
                                _i += step9;
                                continue;
                            case 6:
                                this.state = 7;
                                continue;
                            case 7:
                                this.state = 10;
                                // The first entry that starter._testurliscorrect accepts ends the
                                // loop with _i still pointing at it, which state 21 relies on.
                                if (starter._testurliscorrect(BA.ObjectToString(_listurl.Get(_i)))) {
                                    this.state = 9;
                                }
                                continue;
                            case 9:
                                _foundurl = true;
                                this.state = 11;
                                continue;
                            case 10:
                                this.state = 20;
                                continue;
                            case 11:
                                this.state = 14;
                                if (_foundurl) {
                                    this.state = 13;
                                }
                                continue;
                            case 13:
                                this.state = 14;
                                Common.Sleep(mostCurrent.activityBA, this, 10);
                                this.state = 21;
                                return;
                            case 21:
                                this.state = 14;
                                // Only the first accepted link is put into the input field,
                                // replacing its text.
                                _send_url_to_display(BA.ObjectToString(_listurl.Get(_i)));
                                continue;
                            case 14:
                                this.state = 17;
                                continue;
                            case 16:
                                this.state = 17;
                                this.catchState = 0;
                                continue;
                            case 17:
                                this.state = -1;
                                this.catchState = 0;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    public static String _recycleronbind(PanelWrapper _rootview, Map _item, int _position, int _layouttype, int _mode)
            throws Exception {
        // Reads the row and its eight children by the indices set in _createviewholder. The casts
        // fail if that order changes.
        PanelWrapper _row_view = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _rootview.GetView(0).getObject());
        ImageViewWrapper _pic_view = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                (ImageView) _row_view.GetView(0).getObject());
        LabelWrapper _title = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _row_view.GetView(1).getObject());
        LabelWrapper _description = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _row_view.GetView(2).getObject());
        LabelWrapper _lblrename = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _row_view.GetView(3).getObject());
        LabelWrapper _lblshare = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _row_view.GetView(4).getObject());
        LabelWrapper _lbldelete = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _row_view.GetView(5).getObject());
        LabelWrapper _lblopenwith = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _row_view.GetView(6).getObject());
        PanelWrapper _pnl_action = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _row_view.GetView(7).getObject());
        _title.setText(BA.ObjectToCharSequence(_item.Get("username")));
        _description.setText(BA.ObjectToCharSequence(_item.Get("full_name")));
        // Type 1 sizes title and description to their text and grows the row past 112 dip only
        // when needed. Types 2 and 3 put a square image on top with the text and an icon row below
        // it. Type 4 makes a near full-screen card, and any other type keeps the holder layout.
        if (_layouttype == 1) {
            _title.setHeight((int) _gettextheight(_title));
            _description.setHeight((int) _gettextheight(_description));
            _description.setTop(_title.getTop() + _title.getHeight() + Common.DipToCurrent(4));
            // For example, title top 8 plus height 30, a 4 dip gap and a description of 80 reaches
            // 122 dip. That exceeds 112, so the row grows to 130 dip.
            if (_description.getTop() + _description.getHeight() > Common.DipToCurrent(112)) {
                _row_view.setHeight(_description.getTop() + _description.getHeight() + Common.DipToCurrent(8));
            }
        } else if (_layouttype != 2 && _layouttype != 3) {
            if (_layouttype == 4) {
                _row_view.SetLayout(Common.DipToCurrent(12), Common.DipToCurrent(12),
                        _rootview.getWidth() - Common.DipToCurrent(24), _rootview.getHeight() - Common.DipToCurrent(12));
                // The image is square: both width and height are the row width minus 16 dip.
                _pic_view.SetLayout(Common.DipToCurrent(8), Common.DipToCurrent(8),
                        _row_view.getWidth() - Common.DipToCurrent(16), _row_view.getWidth() - Common.DipToCurrent(16));
                _title.SetLayout(Common.DipToCurrent(12),
                        _pic_view.getTop() + _pic_view.getHeight() + Common.DipToCurrent(4),
                        _row_view.getWidth() - Common.DipToCurrent(24), Common.DipToCurrent(32));
                _title.setHeight((int) _gettextheight(_title));
                _description.SetLayout(_title.getLeft(), _title.getTop() + _title.getHeight() + Common.DipToCurrent(4),
                        _title.getWidth(),
                        _pic_view.getWidth() + Common.DipToCurrent(76) - _title.getTop() - _title.getHeight());
                _description.setHeight((int) _gettextheight(_description));
                // The type 4 row is the screen height minus 56 dip and 24 dip.
                _row_view.setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(56)
                        - Common.DipToCurrent(24));
            }
        } else {
            _pic_view.SetLayout(Common.DipToCurrent(8), Common.DipToCurrent(8),
                    _row_view.getWidth() - Common.DipToCurrent(16), _row_view.getWidth() - Common.DipToCurrent(16));
            _title.SetLayout(Common.DipToCurrent(12), _pic_view.getTop() + _pic_view.getHeight() + Common.DipToCurrent(4),
                    _row_view.getWidth() - Common.DipToCurrent(24), Common.DipToCurrent(32));
            _title.setHeight((int) _gettextheight(_title));
            _description.SetLayout(_title.getLeft(), _title.getTop() + _title.getHeight() + Common.DipToCurrent(4),
                    _title.getWidth(),
                    _pic_view.getWidth() + Common.DipToCurrent(76) - _title.getTop() - _title.getHeight());
            if (_layouttype == 3) {
                _description.setHeight((int) _gettextheight(_description));
            }
            _row_view.setHeight(_description.getTop() + _description.getHeight() + Common.DipToCurrent(8));
            _description.setHeight((int) _gettextheight(_description));
            // The icons line up below the description as open-with, share, rename and delete, each
            // 40 dip wide, ending at the row's right edge.
            _lblopenwith.SetLayout(_row_view.getWidth() - Common.DipToCurrent(160),
                    _description.getTop() + _description.getHeight(), Common.DipToCurrent(40), Common.DipToCurrent(40));
            _lblshare.SetLayout(_row_view.getWidth() - Common.DipToCurrent(120),
                    _description.getTop() + _description.getHeight(), Common.DipToCurrent(40), Common.DipToCurrent(40));
            _lblrename.SetLayout(_row_view.getWidth() - Common.DipToCurrent(80),
                    _description.getTop() + _description.getHeight(), Common.DipToCurrent(40), Common.DipToCurrent(40));
            _lbldelete.SetLayout(_row_view.getWidth() - Common.DipToCurrent(40),
                    _description.getTop() + _description.getHeight(), Common.DipToCurrent(40), Common.DipToCurrent(40));
            // The row then ends at the bottom of the icon line.
            _row_view.setHeight(_lbldelete.getTop() + _lbldelete.getHeight());
        }
        // Mode 2, the only one passed by this class, shows every icon. Mode 3 hides share, and any
        // other mode hides share and delete. All modes load <username>.jpg.
        if (_mode == 2) {
            _loadimagelocal(_pic_view, BA.ObjectToString(_item.Get("username")) + ".jpg");
        } else if (_mode == 3) {
            _lblshare.setVisible(false);
            _loadimagelocal(_pic_view, BA.ObjectToString(_item.Get("username")) + ".jpg");
        } else {
            _lblshare.setVisible(false);
            _lbldelete.setVisible(false);
            _loadimagelocal(_pic_view, BA.ObjectToString(_item.Get("username")) + ".jpg");
        }
        // Every action view carries the item map, because the click handlers read it back from the
        // sender's tag.
        _lblopenwith.setTag(_item.getObject());
        _lbldelete.setTag(_item.getObject());
        _lblshare.setTag(_item.getObject());
        _lblrename.setTag(_item.getObject());
        _pnl_action.setTag(_item.getObject());
        // The overlay stops at the description's top so taps on the icons below reach them.
        _pnl_action.setHeight(_description.getTop());
        // The root is resized to the row's bottom plus 6 dip so each item's height follows its
        // content.
        _rootview.setHeight(_row_view.getTop() + _row_view.getHeight() + Common.DipToCurrent(6));
        return "";
    }

    public static int _recyclervideo_getitemcount() throws Exception {
        // Each time the adapter asks for the count, the empty state is switched as well.
        if (starter._list_download.getSize() > 0) {
            mostCurrent._cmd_goto_download.setVisible(false);
            mostCurrent._pnl_downloaded.setVisible(true);
        } else {
            Common.LogImpl("32162696", "bnamg 0", 0);
            mostCurrent._cmd_goto_download.setVisible(true);
            mostCurrent._pnl_downloaded.setVisible(false);
        }
        return starter._list_download.getSize();
    }

    public static String _recyclervideo_onbindviewholder(PanelWrapper _parent, int _position) throws Exception {
        // Position p binds list index size - p - 1. With 3 items, position 0 shows index 2 and
        // position 2 shows index 0. Mode 2 keeps all icons visible.
        int _layouttype = mostCurrent._recyclervideodownloaded.getLayoutType();
        // newest download is shown first
        _recycleronbind(_parent,
                (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) starter._list_download.Get(starter._list_download.getSize() - _position - 1)),
                _position, _layouttype, 2);
        return "";
    }

    public static String _recyclervideo_oncreateviewholder(PanelWrapper _parent, int _viewtype) throws Exception {
        _createviewholder(_parent);
        return "";
    }

    public static JavaObject _returnact() throws Exception {
        // Calls returnact on this instance through JavaObject to get the current activity, which
        // the classdialogv3 dialogs take as their first argument.
        JavaObject _jo = new JavaObject();
        _jo.InitializeContext(processBA);
        return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                _jo.RunMethod("returnact", (Object[]) Common.Null));
    }

    public static String _runofficialapppin(Map _app) throws Exception {
        try {
            // The launch intent comes from the package name stored under codename. Open ads are
            // suppressed first, and any failure is recorded and shown as a toast.
            IntentWrapper _intent = new PackageManagerWrapper()
                    .GetApplicationIntent(BA.ObjectToString(_app.Get("codename")));
            _canshowopenads = false;
            if (_intent.IsInitialized()) {
                Common.StartActivity(processBA, _intent.getObject());
            }
            Common.StartActivity(processBA, _intent.getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence(
                    starter._loc._localize("An error occurred, please try again")), false);
        }
        return "";
    }

    public static Common.ResumableSubWrapper _saveas(File.InputStreamWrapper _source, String _mimetype, String _title)
            throws Exception {
        ResumableSub_SaveAs rsub = new ResumableSub_SaveAs(null, _source, _mimetype, _title);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // Lets the user pick a destination document and copies the source stream into it.
    public static class ResumableSub_SaveAs extends BA.ResumableSub {
        public ResumableSub_SaveAs(main parent, File.InputStreamWrapper _source, String _mimetype, String _title) {
            this.parent = parent;
            this._source = _source;
            this._mimetype = _mimetype;
            this._title = _title;
        }

        main parent;
        File.InputStreamWrapper _source;
        String _mimetype;
        String _title;
        IntentWrapper _intent = null;
        String _methodname = "";
        Object[] _args = null;
        IntentWrapper _result = null;
        JavaObject _jo = null;
        JavaObject _ctxt = null;
        File.OutputStreamWrapper _out = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        _intent = new IntentWrapper();
                        // ACTION_CREATE_DOCUMENT with the OPENABLE category lets the user pick a
                        // location. The title is the suggested file name and the MIME type the
                        // document type.
                        _intent.Initialize("android.intent.action.CREATE_DOCUMENT", "");
                        _intent.AddCategory("android.intent.category.OPENABLE");
                        _intent.PutExtra("android.intent.extra.TITLE", _title);
                        _intent.SetType(_mimetype);
                        _canshowopenads = false;
                        // The picker is started through _startactivityforresult, so its result
                        // arrives as ion_event, which resumes the sub in state 5.
                        _startactivityforresult(_intent);
                        Common.WaitFor("ion_event", processBA, this, null);
                        this.state = 5;
                        return;
                    case 5:
                        this.state = 1;
                        _methodname = (String) result[0];
                        // _args[0] is the result code and _args[1] the returned intent.
                        _args = (Object[]) result[1];
                        continue;
                    case 1:
                        this.state = 4;
                        // Any result other than RESULT_OK, such as the user backing out, goes to
                        // state 4, which closes the source and returns false.
                        if (Activity.RESULT_OK == BA.ObjectToNumber(_args[0])) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        _result = new IntentWrapper();
                        _result = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(),
                                (Intent) _args[1]);
                        _jo = new JavaObject();
                        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _result.getObject());
                        _ctxt = new JavaObject();
                        _out = new File.OutputStreamWrapper();
                        // Opens an output stream on the returned content URI through the context's
                        // ContentResolver, then copies the source into it and returns true.
                        _out = (File.OutputStreamWrapper) AbsObjectWrapper.ConvertToWrapper(new File.OutputStreamWrapper(),
                                (OutputStream) _ctxt.InitializeContext(processBA)
                                .RunMethodJO("getContentResolver", (Object[]) Common.Null)
                                .RunMethod("openOutputStream",
                                new Object[]{_jo.RunMethod("getData", (Object[]) Common.Null)}));
                        File.Copy2(_source.getObject(), _out.getObject());
                        _out.Close();
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 4:
                        this.state = -1;
                        _source.Close();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    public static String _send_url_to_display(String _url) throws Exception {
        mostCurrent._txttextinput.setText(BA.ObjectToCharSequence(_url));
        return "";
    }

    public static void _settingitem_click(int _item) throws Exception {
        ResumableSub_settingitem_click rsub = new ResumableSub_settingitem_click(null, _item);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_settingitem_click extends BA.ResumableSub {
        public ResumableSub_settingitem_click(main parent, int _item) {
            this.parent = parent;
            this._item = _item;
        }

        main parent;
        int _item;
        classdialogv3 _dialogask = null;
        String _buttontext = "";
        IntentWrapper _market = null;
        IntentWrapper _i = null;
        Phone.PhoneIntents _ph = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                continue;
                            case 1:
                                this.state = 14;
                                // Indices match _settingslist: 0 more apps, 1 share, 2 rate and 3
                                // privacy policy. Each is a separate if, so one branch runs for 0
                                // to 3 and none for any other value.
                                if (_item == 0) {
                                    this.state = 3;
                                }
                                continue;
                            case 3:
                                this.state = 4;
                                _dialogask = new classdialogv3();
                                _dialogask._initialize(processBA, "STYLE_MIUI", "LIGHT");
                                _dialogask._messagedialog(_returnact(), "dialogask",
                                        starter._loc._localize("View More Apps"),
                                        starter._loc._localize("Do you want to view more our apps?"),
                                        _titlecase(starter._loc._localize("OK")),
                                        _titlecase(starter._loc._localize("Cancel")), "", true);
                                Common.WaitFor("dialogask_click", processBA, this, null);
                                this.state = 34;
                                return;
                            case 34:
                                this.state = 4;
                                _buttontext = (String) result[0];
                                continue;
                            case 4:
                                this.state = 13;
                                if (_buttontext.equals("ok")) {
                                    this.state = 6;
                                }
                                continue;
                            case 6:
                                this.state = 7;
                                continue;
                            case 7:
                                this.catchState = 11;
                                this.state = 9;
                                continue;
                            case 9:
                                this.state = 12;
                                this.catchState = 11;
                                _market = new IntentWrapper();
                                // Opens a store search in the store app with open ads suppressed;
                                // a failure shows a toast.
                                _market.Initialize("android.intent.action.VIEW", "market://search?q=pub:ExampleDeveloper");
                                _canshowopenads = false;
                                Common.StartActivity(processBA, _market.getObject());
                                continue;
                            case 11:
                                this.state = 12;
                                this.catchState = 0;
                                Common.ToastMessageShow(BA.ObjectToCharSequence(
                                        starter._loc._localize("Has error to open!")), false);
                                continue;
                            case 12:
                                this.state = 13;
                                this.catchState = 0;
                                continue;
                            case 13:
                                this.state = 14;
                                continue;
                            case 14:
                                this.state = 17;
                                if (_item == 1) {
                                    this.state = 16;
                                }
                                continue;
                            case 16:
                                this.state = 17;
                                Common.LogImpl("31900569", "share this app", 0);
                                _i = new IntentWrapper();
                                _i.Initialize("android.intent.action.SEND", "");
                                _i.SetType("text/plain");
                                // The shared text is the app label, a localized sentence and a
                                // store link built from this package name, sent through a chooser.
                                _i.PutExtra("android.intent.extra.TEXT", B4AApplication.getLabelName()
                                        + starter._loc._localize("is very good app. You can download it from Google Play here")
                                        + " https://play.google.com/store/apps/details?id="
                                        + B4AApplication.getPackageName());
                                _i.WrapAsIntentChooser("Share app:");
                                _canshowopenads = false;
                                Common.StartActivity(processBA, _i.getObject());
                                continue;
                            case 17:
                                this.state = 20;
                                if (_item == 2) {
                                    this.state = 19;
                                }
                                continue;
                            case 19:
                                this.state = 20;
                                // The rate item reuses the same dialog shown after a successful
                                // save.
                                _ratingdialog();
                                continue;
                            case 20:
                                this.state = 33;
                                if (_item == 3) {
                                    this.state = 22;
                                }
                                continue;
                            case 22:
                                this.state = 23;
                                _dialogask = new classdialogv3();
                                _dialogask._initialize(processBA, "STYLE_MIUI", "LIGHT");
                                _dialogask._messagedialog(_returnact(), "dialogask",
                                        starter._loc._localize("View Privacy Poilicy"),
                                        starter._loc._localize("Do you want to read our privacy policy?"),
                                        _titlecase(starter._loc._localize("OK")),
                                        _titlecase(starter._loc._localize("Cancel")), "", true);
                                Common.WaitFor("dialogask_click", processBA, this, null);
                                this.state = 35;
                                return;
                            case 35:
                                this.state = 23;
                                _buttontext = (String) result[0];
                                continue;
                            case 23:
                                this.state = 32;
                                if (_buttontext.equals("ok")) {
                                    this.state = 25;
                                }
                                continue;
                            case 25:
                                this.state = 26;
                                continue;
                            case 26:
                                this.catchState = 30;
                                this.state = 28;
                                continue;
                            case 28:
                                this.state = 31;
                                this.catchState = 30;
                                _ph = new Phone.PhoneIntents();
                                _canshowopenads = false;
                                // The privacy page opens in the browser only after the user
                                // answered ok; a failure shows a toast.
                                Common.StartActivity(processBA,
                                        Phone.PhoneIntents.OpenBrowser("https://privacy.example/privacy-policy"));
                                continue;
                            case 30:
                                this.state = 31;
                                this.catchState = 0;
                                Common.ToastMessageShow(BA.ObjectToCharSequence(
                                        starter._loc._localize("Has error to open!")), false);
                                continue;
                            case 31:
                                this.state = 32;
                                this.catchState = 0;
                                continue;
                            case 32:
                                this.state = 33;
                                continue;
                            case 33:
                                this.state = -1;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    public static List _settingslist() throws Exception {
        List _list = new List();
        _list.Initialize();
        // Four parallel arrays indexed 0 to 3. Their order defines the item indices that
        // settingitem_click handles, so they must change together.
        String[] _titles = {starter._loc._localize("More apps"), starter._loc._localize("Share app"),
                starter._loc._localize("Rate app"), starter._loc._localize("Privacy Policy")};
        String[] _subtitles = {starter._loc._localize("View more our apps"),
                starter._loc._localize("Send this app to your friends"),
                starter._loc._localize("If you like, you can rate 5 stars"), starter._loc._localize("Read our policy")};
        char[] _icons = {Common.Chr(58905), Common.Chr(59405), Common.Chr(59612), Common.Chr(57391)};
        int[] _colors = {-9657666, -6182201, -1861486, -6180998};
        for (int _i = 0; _i <= 3; _i++) {
            adaptersettings._settingsitem _it = new adaptersettings._settingsitem();
            _it.Initialize();
            _it.Title = _titles[_i];
            _it.Subtitle = _subtitles[_i];
            _it.Icon = _icons[_i];
            _it.IconColor = _colors[_i];
            _list.Add(_it);
        }
        return _list;
    }

    public static String _showfulladsscreen() throws Exception {
        // Always clears the open-ad flag. It shows the interstitial only when ready and requests a
        // new one either way, so a later call may find one ready.
        _canshowopenads = false;
        try {
            if (mostCurrent._myiad.getReady()) {
                mostCurrent._myiad.Show(mostCurrent.activityBA);
                _canshowopenads = false;
                mostCurrent._myiad.LoadAd(mostCurrent.activityBA);
            } else {
                mostCurrent._myiad.LoadAd(mostCurrent.activityBA);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static String _startactivityforresult(IntentWrapper _intent) throws Exception {
        _canshowopenads = false;
        // Uses the static processBA found by _getba to start the intent. The event object with
        // prefix ion raises ion_event with the method name and its arguments when the result
        // arrives.
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
        _ion = _jo.CreateEvent(processBA, "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null);
        _jo.RunMethod("startActivityForResult", new Object[]{_ion, _intent.getObject()});
        return "";
    }

    // Returns the text between sbatdau and the next skhoitao, starting from the first or the last sbatdau.
    public static String _strgiuachuoi2(String _s, String _sbatdau, String _skhoitao, boolean _isindexof)
            throws Exception {
        try {
            if (_isindexof) {
                // Example: for s = a[x]b[y], start [ and end ], the first-match mode gives x and
                // the last-match mode gives y. Any exception, such as a missing end marker,
                // returns an empty string.
                int _vitridautien = _s.indexOf(_sbatdau);
                int _vitridauphay = _s.indexOf(_skhoitao, _vitridautien);
                return _s.substring(_vitridautien + _sbatdau.length(), _vitridauphay);
            }
            int _vitridautien = _s.lastIndexOf(_sbatdau);
            int _vitridauphay = _s.indexOf(_skhoitao, _vitridautien);
            return _s.substring(_vitridautien + _sbatdau.length(), _vitridauphay);
        } catch (Exception e) {
            processBA.setLastException(e);
            return "";
        }
    }

    public static String _tabstrip1_pageselected(int _position) throws Exception {
        // The bubble navigation is moved to match the pager. Page 1 also rebuilds the downloads
        // grid so it shows the current list.
        JavaObject _jo = new JavaObject();
        _jo.InitializeContext(processBA);
        _jo.RunMethod("setCurrentPosNav", new Object[]{mostCurrent._bubblenav.getObject(), _position});
        if (_position == 1) {
            _addfiletorecycleview();
        }
        return "";
    }

    public static void _thuchiengetlinkbangwv(String _usernamecanget) throws Exception {
        // Runs with a null parent and returns at its WaitFor; the rest continues when
        // found_hd_link is raised.
        ResumableSub_ThucHIenGetLinkBangWV rsub = new ResumableSub_ThucHIenGetLinkBangWV(null, _usernamecanget);
        rsub.resume(processBA, null);
    }

    // Loads the selected server page in the hidden WebView and waits for the HD link or a timeout.
    public static class ResumableSub_ThucHIenGetLinkBangWV extends BA.ResumableSub {
        public ResumableSub_ThucHIenGetLinkBangWV(main parent, String _usernamecanget) {
            this.parent = parent;
            this._usernamecanget = _usernamecanget;
        }

        main parent;
        String _usernamecanget;
        String _linkve = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // The spinner's selected index picks the server map. Index i matches list
                        // entry i because NapGTOnline adds the servers in order.
                        mostCurrent._mapdownloaddangchon.Initialize();
                        mostCurrent._mapdownloaddangchon = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) mostCurrent._danhsachmaychu.Get(mostCurrent._spnserver.getSelectedIndex()));
                        // The {username} slot in the template is replaced. For example, a template
                        // ending in u={username} with the username abc ends in u=abc.
                        _urlsiteget = BA.ObjectToString(mostCurrent._mapdownloaddangchon.Get("urlsiteget"))
                                .replace("{username}", _usernamecanget);
                        Common.LogImpl("33932170", _urlsiteget, 0);
                        // The deadline is now plus _delay, normally 15000 ms, and the timer starts
                        // checking it every second.
                        _thoigianhethan = DateTime.getNow() + _delay;
                        _timerchecktimeout.setEnabled(true);
                        mostCurrent._webviewextras1.LoadUrl(_urlsiteget);
                        // found_hd_link is raised either by WebView1_LoadResource with the decoded
                        // link or by the timeout tick with ERROR.
                        Common.WaitFor("found_hd_link", processBA, this, null);
                        this.state = 7;
                        return;
                    case 7:
                        this.state = 1;
                        _linkve = (String) result[0];
                        // A blank page stops the server page, and the timer is turned off once a
                        // result has arrived.
                        mostCurrent._webviewextras1.LoadUrl("about:blank");
                        _timerchecktimeout.setEnabled(false);
                        continue;
                    case 1:
                        this.state = 6;
                        // Any result other than ERROR is used as the link. The username is stored
                        // in starter._currentusername first, because _view_download builds the
                        // picture map from it.
                        if (!_linkve.equals("ERROR")) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        continue;
                    case 3:
                        this.state = 6;
                        starter._currentusername = _usernamecanget;
                        _view_download(_linkve);
                        continue;
                    case 5:
                        this.state = 6;
                        _fixmsgbox2();
                        Common.LogImpl("33932189", "error", 0);
                        continue;
                    case 6:
                        this.state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static String _timerchecktimeout_tick() throws Exception {
        // After the deadline it stops the timer and the page, closes the dialogs, and raises
        // Found_Hd_Link with ERROR so the waiting lookup takes its error path. Before the deadline
        // it only logs.
        if (DateTime.getNow() > _thoigianhethan) {
            Common.LogImpl("34128771", "Da het gio ma khong tim duoc, tien hanh thong bao cho nguoi dung biet", 0);
            _timerchecktimeout.setEnabled(false);
            mostCurrent._webviewextras1.LoadUrl("about:blank");
            Common.ProgressDialogHide();
            Common.CallSubDelayed2(processBA, getObject(), "Found_Hd_Link", "ERROR");
            try {
                mostCurrent._cldv3._closewaitdialog();
            } catch (Exception e) {
                processBA.setLastException(e);
            }
        } else {
            Common.LogImpl("34128783", "Working...", 0);
        }
        return "";
    }

    public static String _titlecase(String _data) throws Exception {
        // Lowercases the text, then uppercases the first word character after each word boundary.
        // For example, CANCEL NOW becomes Cancel Now.
        _data = _data.toLowerCase();
        Regex.MatcherWrapper _matcher1 = Regex.Matcher("\\b(\\w)", _data);
        while (_matcher1.Find()) {
            int _wordstart = _matcher1.GetStart(1);
            _data = _data.substring(0, _wordstart) + _data.substring(_wordstart, _wordstart + 1).toUpperCase()
                    + _data.substring(_wordstart + 1);
        }
        return _data;
    }

    public static Common.ResumableSubWrapper _update_app() throws Exception {
        ResumableSub_update_app rsub = new ResumableSub_update_app(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_update_app extends BA.ResumableSub {
        public ResumableSub_update_app(main parent) {
            this.parent = parent;
        }

        main parent;
        httpjob _j = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 0:
                                this.state = 1;
                                continue;
                            case 1:
                                this.catchState = 5;
                                this.state = 3;
                                continue;
                            case 3:
                                this.state = 6;
                                this.catchState = 5;
                                // The job is named update_app and targets main, so its completion
                                // reaches JobDone's update_app branch. It has a 300000 ms timeout,
                                // and this sub does not wait for the job.
                                _j = new httpjob();
                                _j._initialize(processBA, "update_app", main.getObject());
                                _j._getrequest().setTimeout(300000);
                                _j._download("https://onedrive.live.com/download?cid=YOUR_CID&resid=YOUR_RESID&authkey=YOUR_AUTHKEY");
                                _j._getrequest().SetHeader("User-Agent",
                                        "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:109.0) Gecko/20100101 Firefox/114.0");
                                continue;
                            case 5:
                                this.state = 6;
                                this.catchState = 0;
                                Common.ToastMessageShow(BA.ObjectToCharSequence("An error occurred, please try again"),
                                        false);
                                continue;
                            case 6:
                                this.state = -1;
                                this.catchState = 0;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    public static String _view_download(String _link) throws Exception {
        // Offers an interstitial first. A link starting with http becomes the picture map: linkhd
        // and profile_pic_url are the link, and full_name and username are
        // starter._currentusername. The map is tagged on the save button and title, the wait
        // dialog is closed and the save starts. Anything else shows the lookup error.
        _showfulladsscreen();
        Map _picmap = new Map();
        _picmap.Initialize();
        Common.LogImpl("3131078", _link, 0);
        if (_link.toLowerCase().startsWith("http")) {
            _picmap.Put("linkhd", _link);
            _picmap.Put("profile_pic_url", _link);
            _picmap.Put("full_name", starter._currentusername);
            _picmap.Put("username", starter._currentusername);
            mostCurrent._cmd_savehd.setTag(_picmap.getObject());
            mostCurrent._lbl_title_usernamehd.setTag(_picmap.getObject());
            mostCurrent._cldv3._closewaitdialog();
            _cmd_savehd_click();
        } else {
            _errorandresumeviewhd();
        }
        return "";
    }

    public static String _webview1_loadresource(String _url) throws Exception {
        // The resource URL is lowercased before the test, so chuoibatduocurl must be lowercase to
        // ever match. A match is URL-decoded as UTF-8, has the chuoixoabo text removed and is
        // raised as Found_Hd_Link.
        if (_url.toLowerCase().contains(BA.ObjectToString(mostCurrent._mapdownloaddangchon.Get("chuoibatduocurl")))) {
            String _decodedurl = new StringUtils().DecodeUrl(_url, "UTF8");
            Common.CallSubDelayed2(processBA, getObject(), "Found_Hd_Link",
                    _decodedurl.replace(BA.ObjectToString(mostCurrent._mapdownloaddangchon.Get("chuoixoabo")), ""));
        }
        return "";
    }

    public void setEndIconClick(TextFieldBoxes boxes, String eventname) {
        // Raises the lowercased event with no arguments when the box's end icon is tapped.
        boxes.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                processBA.raiseEventFromDifferentThread(this, null, 0, eventname.toLowerCase(BA.cul), false,
                        new Object[0]);
            }
        });
    }

    public void setListenserlike(LikeButton button, String eventname) {
        // Raises the lowercased event with true on like and false on unlike.
        button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                BA.Log("Liked");
                processBA.raiseEventFromDifferentThread(this, null, 0, eventname.toLowerCase(BA.cul), false,
                        new Object[]{true});
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                BA.Log("UnLiked");
                processBA.raiseEventFromDifferentThread(this, null, 0, eventname.toLowerCase(BA.cul), false,
                        new Object[]{false});
            }
        });
    }

    public void setListenserhere(BubbleNavigationConstraintView view, String eventName) {
        // Raises the lowercased event with the tapped position. Activity_Create registers it with
        // bubblenav_click.
        view.setNavigationChangeListener(new BubbleNavigationChangeListener() {
            @Override
            public void onNavigationChanged(View navigationView, int position) {
                processBA.raiseEventFromDifferentThread(this, null, 0, eventName.toLowerCase(BA.cul), false,
                        new Object[]{position});
            }
        });
    }

    public void setCurrentPosNav(BubbleNavigationConstraintView view, int position) {
        // Instance methods such as this are reached from the static subs through JavaObject
        // RunMethod on this context.
        view.setCurrentActiveItem(position);
    }

    public void setTypeface(BubbleNavigationConstraintView view, Typeface typeface) {
        view.setTypeface(typeface);
    }

    public int getCurrentPosNav(BubbleNavigationConstraintView view) {
        return view.getCurrentActiveItemPosition();
    }

    // Resolves the final redirect target in the background and raises <eventname>_ready.
    public void GetLinkFinalAsync(BA ba, String eventname, String linkpost) {
        // If the call throws, runAsync raises <eventname>_ready with the default ERROR array
        // instead.
        BA.runAsync(ba, this, eventname + "_ready", new Object[]{"ERROR"}, new Callable<Object[]>() {
            @Override
            public Object[] call() throws Exception {
                return new Object[]{main.this.getRedirectUrl(linkpost)};
            }
        });
    }

    public String getRedirectUrl(String link) {
        // Reading the response code makes the connection follow redirects, so getURL then gives
        // the final address. The connection is closed before returning.
        HttpURLConnection connection = null;
        URL url = null;
        try {
            url = new URL(link);
        } catch (MalformedURLException e) {}
        try {
            connection = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {}
        try {
            connection.getResponseCode();
        } catch (IOException e) {}
        String finalUrl = connection.getURL().toString();
        connection.disconnect();
        return finalUrl;
    }

    public void openinstaprofile(String username) {
        // Tries the Instagram app package first. If no activity handles that, the same profile
        // path opens without the package restriction.
        Uri uri = Uri.parse("http://instagram.com/_u/" + username);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.setPackage("com.instagram.android");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://instagram.com/" + username)));
        }
    }

    // Chrome client that silently dismisses JavaScript alerts.
    public WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // cancel tells the page the alert was dismissed, and returning true keeps the
                // WebView from showing its own dialog.
                result.cancel();
                return true;
            }
        };
    }

    /**
     * These subs are empty. Their events are consumed by the Wait For calls in the resumable subs
     * above, for example ddhd_complete in cmd_savehd_Click.
     */
    public static void _addtogallery_complete() throws Exception {}

    public static void _complete(String _result) throws Exception {}

    public static void _ddhd_complete(downloadhttpjob _job) throws Exception {}

    public static void _dialogask_click(String _buttontext) throws Exception {}

    public static void _found_hd_link(String _returntext) throws Exception {}

    public static void _ion_event(String _methodname, Object[] _args) throws Exception {}

    public static void _mobileads_ready() throws Exception {}

    public static void _msgbox_result(int _result) throws Exception {}

    /**
     * Returns this activity for _returnact, which reaches it through JavaObject.
     */
    public AppCompatActivity returnact() {
        return this;
    }
}
