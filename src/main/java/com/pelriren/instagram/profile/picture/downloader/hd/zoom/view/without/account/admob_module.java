/*
 * Wraps the Google Mobile Ads and User Messaging Platform libraries for a B4A app. It loads and
 * shows app-open, rewarded video and rewarded interstitial ads, and it requests and shows the
 * consent form. _initialize must run first, because it builds the context and consent-information
 * objects that every other method uses. The fetch methods register a caller module and event
 * prefix, create load-callback instances by class name, and start a load. The nested callback
 * classes keep the loaded ad in their public ad field and raise event_* subs on the static target,
 * which forward the outcome to the caller; the show methods read and clear that field.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class admob_module extends  B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    /**
     * Sub table, loaded by reflection for the first instance and reused by every later instance of
     * the class.
     */
    private static HashMap<String, Method> htSubs;
    public admob_module() {}
    public Common __c = null;
    /**
     * Wraps a MyAddOpenAdCallback once _fetchopenad runs; its ad field is the cached app-open ad,
     * or null when none is waiting.
     */
    public JavaObject _appopenadcallback = null;
    /**
     * Wraps a MyFullScreenContentCallback whose isShowingAd flag keeps the app-open ad from being
     * shown while one is already on screen.
     */
    public JavaObject _appopenadfullscreencallback = null;
    /**
     * Same pairing for rewarded interstitials: this wraps the load callback holding the ad, and
     * the next field wraps the full-screen callback holding isShowingAd.
     */
    public JavaObject _appinterstitialradcallback = null;
    public JavaObject _appinterstitialradfullscreencallback = null;
    /**
     * Same pairing for rewarded video ads.
     */
    public JavaObject _appvideoradcallback = null;
    public JavaObject _appvideoradfullscreencallback = null;
    /**
     * Context passed to every load, show and consent call; set in _initialize and replaced again
     * by _getadaptiveadsize.
     */
    public JavaObject _ctxt = null;
    /**
     * Time in ms of the last _background call; with no call yet it stays 0, so the delay check in
     * _showopenadifavailable passes for any clock time past the window.
     */
    public long _lastbackgroundtime = 0L;
    /**
     * Filled only by _initialize; the consent getters, reset and request all call through it, so
     * they need _initialize to have run first.
     */
    public JavaObject _consentinformation = null;
    /**
     * Stays an uninitialized wrapper until _setconsentdebugparameters builds it; the consent
     * request attaches it only when it is initialized.
     */
    public JavaObject _consentdebugsettings = null;
    /**
     * JavaObject view of this very instance, used to call the plain Java methods setEventCallback
     * and the two reward show helpers.
     */
    public JavaObject _nativeme = null;
    /**
     * Caller module for rewarded video events, paired with _event_rewardedvideo as the event-name
     * prefix; both are set by _setrewardedvideocallbackmodule.
     */
    public Object _callback_module_rewardedvideo = null;
    public Object _callback_module_rewardedinterstitial = null;
    public Object _callback_module_appopenad = null;
    public String _event_rewardedvideo = "";
    public String _event_rewardedinterstitial = "";
    public String _event_appopenad = "";
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public downloadservice _downloadservice = null;
    public downloadutils2service _downloadutils2service = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates this instance's BA only once. It then resets every field through class_globals: in
     * shell mode it invokes the method by reflection, and otherwise it raises it as an event.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account.admob_module");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", admob_module.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
    /**
     * Stores the current time in ms; _showopenadifavailable measures its delay from this value.
     */
    public String  _background() throws Exception{
_lastbackgroundtime = __c.DateTime.getNow();
return "";
}
    //Target of the "Wait For Callback_Event" calls in the consent resumable subs
    public void _callback_event(String _methodname,Object[] _args) throws Exception{
    }
    /**
     * Puts every wrapper back to a fresh, uninitialized state and clears the prefixes, so an
     * instance starts with no callbacks and no cached ad.
     */
    public String  _class_globals() throws Exception{
_appopenadcallback = new JavaObject();
_appopenadfullscreencallback = new JavaObject();
_appinterstitialradcallback = new JavaObject();
_appinterstitialradfullscreencallback = new JavaObject();
_appvideoradcallback = new JavaObject();
_appvideoradfullscreencallback = new JavaObject();
_ctxt = new JavaObject();
_lastbackgroundtime = 0L;
_consentinformation = new JavaObject();
_consentdebugsettings = new JavaObject();
_nativeme = new JavaObject();
_callback_module_rewardedvideo = new Object();
_callback_module_rewardedinterstitial = new Object();
_callback_module_appopenad = new Object();
_event_rewardedvideo = "";
_event_rewardedinterstitial = "";
_event_appopenad = "";
return "";
}
    //Shifts every character code down by the key
    public String  _decryptidads(String _txtid,long _key) throws Exception{
String _temp = "";
long _i = 0L;
_temp = "";
{
final int step3 = 1;
// The loop runs from 1 to the length because _mid takes 1-based positions; an empty string skips
// the loop and returns "".
final int limit3 = (int) (_txtid.length());
_i = (long) (1) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
// Each character code minus the key becomes the output character; for example, key 1 turns "BC"
// (66,67) into "AB" (65,66).
_temp = _temp+BA.ObjectToString(__c.Chr((int) (__c.Asc(BA.ObjectToChar(_mid(_txtid,(int) (_i),(int) (1))))-_key)));
 }
};
return _temp;
}
    //Shifts every character code up by the key
    public String  _encryptidads(String _txtid,long _key) throws Exception{
String _temp = "";
long _i = 0L;
_temp = "";
{
final int step3 = 1;
final int limit3 = (int) (_txtid.length());
_i = (long) (1) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
// Adds the key to each character code, the inverse of _decryptidads with the same key: "AB" with
// key 1 gives "BC".
_temp = _temp+BA.ObjectToString(__c.Chr((int) (__c.Asc(BA.ObjectToChar(_mid(_txtid,(int) (_i),(int) (1))))+_key)));
 }
};
return _temp;
}
    /**
     * Routes a load failure to the module registered for that ad type. With adtype "RewardedVideo"
     * and prefix "Reward", Reward_FailedToReceiveAd is called on _callback_module_rewardedvideo
     * with the message; an unknown adtype matches no case and sends nothing.
     */
    public String  _event_failedtoreceivead(String _errormessage,String _adtype) throws Exception{
switch (BA.switchObjectToInt(_adtype,"AppOpenAd","RewardedVideo","RewardedInterstitial")) {
case 0:
// CallSubDelayed2 queues the call instead of running it now, so the caller's sub runs after this
// event sub has returned.
__c.CallSubDelayed2(ba,_callback_module_appopenad,_event_appopenad+"_FailedToReceiveAd",(Object)(_errormessage));
 break;

case 1:
__c.CallSubDelayed2(ba,_callback_module_rewardedvideo,_event_rewardedvideo+"_FailedToReceiveAd",(Object)(_errormessage));
 break;

case 2:
__c.CallSubDelayed2(ba,_callback_module_rewardedinterstitial,_event_rewardedinterstitial+"_FailedToReceiveAd",(Object)(_errormessage));
 break;
}
;
return "";
}
    /**
     * Same routing for a successful load, using the "_ReceiveAd" suffix and passing no argument.
     */
    public String  _event_receivead(String _adtype) throws Exception{
switch (BA.switchObjectToInt(_adtype,"AppOpenAd","RewardedVideo","RewardedInterstitial")) {
case 0:
__c.CallSubDelayed(ba,_callback_module_appopenad,_event_appopenad+"_ReceiveAd");
 break;

case 1:
__c.CallSubDelayed(ba,_callback_module_rewardedvideo,_event_rewardedvideo+"_ReceiveAd");
 break;

case 2:
__c.CallSubDelayed(ba,_callback_module_rewardedinterstitial,_event_rewardedinterstitial+"_ReceiveAd");
 break;
}
;
return "";
}
    /**
     * Only the two rewarded types are routed. _user is the RewardItem handed over by the two
     * reward event subs further down.
     */
    public String  _event_rewarded(Object _user,String _adtype) throws Exception{
switch (BA.switchObjectToInt(_adtype,"RewardedVideo","RewardedInterstitial")) {
case 0:
__c.CallSubDelayed2(ba,_callback_module_rewardedvideo,_event_rewardedvideo+"_Rewarded",_user);
 break;

case 1:
__c.CallSubDelayed2(ba,_callback_module_rewardedinterstitial,_event_rewardedinterstitial+"_Rewarded",_user);
 break;
}
;
return "";
}
    /**
     * Starts the app-open loop, which keeps running for as long as the app runs; control returns
     * to the caller at the loop's first Sleep.
     */
    public void  _fetchopenad(String _appopenadunit,Object _callbackmodule,String _event) throws Exception{
ResumableSub_FetchOpenAd rsub = new ResumableSub_FetchOpenAd(this,_appopenadunit,_callbackmodule,_event);
rsub.resume(ba, null);
}
public static class ResumableSub_FetchOpenAd extends BA.ResumableSub {
public ResumableSub_FetchOpenAd(admob_module parent,String _appopenadunit,Object _callbackmodule,String _event) {
this.parent = parent;
this._appopenadunit = _appopenadunit;
this._callbackmodule = _callbackmodule;
this._event = _event;
}
admob_module parent;
String _appopenadunit;
Object _callbackmodule;
String _event;
JavaObject _appopenad = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each resume runs states until one returns. State 13 sleeps 60000 ms and resumes at 15, which
    // goes back to 1, so the load check repeats once a minute.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Makes this instance the static event target before any load can call back, since the load
// callbacks raise their events on target.
parent._setopenadcallbackmodule(_callbackmodule,_event);
_appopenad = new JavaObject();
_appopenad.InitializeStatic("com.google.android.gms.ads.appopen.AppOpenAd");
// The callback classes are created by name under the app package, so they must stay nested in
// admob_module. These instances live for the whole loop, so a loaded ad stays in the ad field
// until it is shown.
parent._appopenadcallback.InitializeNewInstance(parent.__c.Application.getPackageName()+".admob_module$MyAddOpenAdCallback",(Object[])(parent.__c.Null));
parent._appopenadfullscreencallback.InitializeNewInstance(parent.__c.Application.getPackageName()+".admob_module$MyFullScreenContentCallback",(Object[])(parent.__c.Null));
break;

case 1:
//endless loop: a load attempt every minute while no ad is cached
this.state = 14;
this.state = 3;
break;

case 3:
this.state = 4;
break;

case 4:
//if
this.state = 13;
// A load starts only while no ad is cached; _showopenadifavailable clears the field after showing,
// which lets the next pass load again.
if (parent._appopenadcallback.GetField("ad")== null) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
//if
this.state = 12;
// Width below height leads to state 9 and anything else to state 11; each branch loads with the
// shared context, the unit id, a new request and the load callback.
if (parent.__c.PerXToCurrent((float) (100),parent.getActivityBA())<parent.__c.PerYToCurrent((float) (100),parent.getActivityBA())) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
_appopenad.RunMethod("load",new Object[]{(Object)(parent._ctxt.getObject()),(Object)(_appopenadunit),parent._getadrequest(),(Object)(parent._appopenadcallback.getObject())});
break;

case 11:
this.state = 12;
_appopenad.RunMethod("load",new Object[]{(Object)(parent._ctxt.getObject()),(Object)(_appopenadunit),parent._getadrequest(),(Object)(parent._appopenadcallback.getObject())});
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 1;
// Sleep hands control back and schedules the resume at state 15 through the activity's BA.
parent.__c.Sleep(parent.getActivityBA(),this,(int) (60000));
this.state = 15;
return;

case 14:
this.state = -1;
break;

case 15:
this.state = 1;
break;
}
}
}
}
    /**
     * Registers the caller, then creates new load and full-screen callback instances, which
     * replaces any ad held by the previous ones, and starts a single load. Unlike the app-open
     * path, there is no retry loop.
     */
    public String  _fetchrewardedinterstitialad(String _adunit,Object _adcallbackmodule,String _adevent) throws Exception{
JavaObject _rewardedinterstitialad = null;
_setrewardedinterstitialcallbackmodule(_adcallbackmodule,_adevent);
_rewardedinterstitialad = new JavaObject();
_rewardedinterstitialad.InitializeStatic("com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd");
_appinterstitialradcallback.InitializeNewInstance(__c.Application.getPackageName()+".admob_module$MyRewardedInterstitialAdCallback",(Object[])(__c.Null));
_appinterstitialradfullscreencallback.InitializeNewInstance(__c.Application.getPackageName()+".admob_module$MyFullScreenContentCallback",(Object[])(__c.Null));
if (_appinterstitialradcallback.GetField("ad")== null) { 
_rewardedinterstitialad.RunMethod("load",new Object[]{(Object)(_ctxt.getObject()),(Object)(_adunit),_getadrequest(),(Object)(_appinterstitialradcallback.getObject())});
 };
return "";
}
    /**
     * Same sequence as the rewarded interstitial fetch, using the rewarded video classes and
     * fields.
     */
    public String  _fetchrewardedvideoad(String _adunit,Object _adcallbackmodule,String _adevent) throws Exception{
JavaObject _rewardedad = null;
_setrewardedvideocallbackmodule(_adcallbackmodule,_adevent);
_rewardedad = new JavaObject();
_rewardedad.InitializeStatic("com.google.android.gms.ads.rewarded.RewardedAd");
_appvideoradcallback.InitializeNewInstance(__c.Application.getPackageName()+".admob_module$MyRewardedAdCallback",(Object[])(__c.Null));
_appvideoradfullscreencallback.InitializeNewInstance(__c.Application.getPackageName()+".admob_module$MyFullScreenContentCallback",(Object[])(__c.Null));
if (_appvideoradcallback.GetField("ad")== null) { 
_rewardedad.RunMethod("load",new Object[]{(Object)(_ctxt.getObject()),(Object)(_adunit),_getadrequest(),(Object)(_appvideoradcallback.getObject())});
 };
return "";
}
    /**
     * Builds an anchored adaptive banner size for the full screen width in dp. It returns a map
     * holding the AdSize under "native" and its pixel "width" and "height"; it also replaces the
     * shared _ctxt.
     */
    public anywheresoftware.b4a.objects.collections.Map  _getadaptiveadsize() throws Exception{
JavaObject _adsize = null;
_ctxt = new JavaObject();
_ctxt.InitializeContext(ba);
_adsize = new JavaObject();
_adsize.InitializeStatic("com.google.android.gms.ads.AdSize");
// The width in dp is the pixel width divided by the scale and truncated to int; for example, 1080
// px at scale 3 gives 360.
_adsize = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _adsize.RunMethod("getCurrentOrientationAnchoredAdaptiveBannerAdSize",new Object[]{(Object)(_ctxt.getObject()),(Object)((int) (__c.PerXToCurrent((float) (100),getActivityBA())/(double)__c.GetDeviceLayoutValues(getActivityBA()).Scale))}));
return __c.createMap(new Object[] {(Object)("native"),(Object)(_adsize.getObject()),(Object)("width"),_adsize.RunMethod("getWidthInPixels",new Object[]{(Object)(_ctxt.getObject())}),(Object)("height"),_adsize.RunMethod("getHeightInPixels",new Object[]{(Object)(_ctxt.getObject())})});
}
    /**
     * Every load gets a new default request, made with the B4A AdRequestBuilderWrapper and built
     * by calling build on its underlying builder.
     */
    public Object  _getadrequest() throws Exception{
anywheresoftware.b4a.admobwrapper.AdViewWrapper.AdRequestBuilderWrapper _adrequestbuilder = null;
_adrequestbuilder = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.AdRequestBuilderWrapper();
_adrequestbuilder.Initialize();
return ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _adrequestbuilder.getObject())).RunMethod("build",(Object[])(__c.Null));
}
    public boolean  _getconsentformavailable() throws Exception{
return BA.ObjectToBoolean(_consentinformation.RunMethod("isConsentFormAvailable",(Object[])(__c.Null)));
}
    /**
     * Turns the library's integer status into a name, for example 3 into "OBTAINED"; 0 and any
     * code missing from the map give "UNKNOWN".
     */
    public String  _getconsentstatus() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = __c.createMap(new Object[] {(Object)(1),(Object)("NOT_REQUIRED"),(Object)(2),(Object)("REQUIRED"),(Object)(3),(Object)("OBTAINED"),(Object)(0),(Object)("UNKNOWN")});
return BA.ObjectToString(_m.GetDefault((Object)((int) BA.ObjectToNumber(_consentinformation.RunMethod("getConsentStatus",(Object[])(__c.Null)))),(Object)("UNKNOWN")));
}
    /**
     * Same lookup for the consent type: 1 gives "NON_PERSONALIZED", 2 gives "PERSONALIZED", and
     * anything else gives "UNKNOWN".
     */
    public String  _getconsenttype() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = __c.createMap(new Object[] {(Object)(1),(Object)("NON_PERSONALIZED"),(Object)(2),(Object)("PERSONALIZED"),(Object)(0),(Object)("UNKNOWN")});
return BA.ObjectToString(_m.GetDefault((Object)((int) BA.ObjectToNumber(_consentinformation.RunMethod("getConsentType",(Object[])(__c.Null)))),(Object)("UNKNOWN")));
}
    /**
     * The order matters: innerInitialize sets the BA and resets the fields, then the context is
     * set, and only after that is consent information fetched, because getConsentInformation needs
     * the context.
     */
    public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
_ctxt.InitializeContext(this.ba);
JavaObject _usermessagingplatform = new JavaObject();
_usermessagingplatform.InitializeStatic("com.google.android.ump.UserMessagingPlatform");
_consentinformation = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _usermessagingplatform.RunMethod("getConsentInformation",new Object[]{(Object)(_ctxt.getObject())}));
return "";
}
    /**
     * True only when the load callback's ad field holds an ad. Any exception from the field read
     * is stored as the last exception and reported as False.
     */
    public boolean  _isavailablerewardedinterstitialad() throws Exception{
try {
return ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _appinterstitialradcallback.GetField("ad"))).IsInitialized();
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
return __c.False;
 }
}
    public boolean  _isavailablerewardedvideoad() throws Exception{
try {
return ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _appvideoradcallback.GetField("ad"))).IsInitialized();
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
return __c.False;
 }
}
    /**
     * 1-based substring of _numchar characters: _mid("abc",2,1) becomes substring(1,2), which is
     * "b". Positions beyond the string throw.
     */
    public String  _mid(String _szstr,int _pos,int _numchar) throws Exception{
return _szstr.substring((int) (_pos-1),(int) (_pos+_numchar-1));
}
    /**
     * Returns a wrapper the caller can Wait For; it completes with True after a successful update
     * and with False otherwise.
     */
    public Common.ResumableSubWrapper  _requestconsentinformation(boolean _tagforunderageofconsent) throws Exception{
ResumableSub_RequestConsentInformation rsub = new ResumableSub_RequestConsentInformation(this,_tagforunderageofconsent);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_RequestConsentInformation extends BA.ResumableSub {
public ResumableSub_RequestConsentInformation(admob_module parent,boolean _tagforunderageofconsent) {
this.parent = parent;
this._tagforunderageofconsent = _tagforunderageofconsent;
}
admob_module parent;
boolean _tagforunderageofconsent;
JavaObject _consentrequestparameters = null;
Object _callback1 = null;
Object _callback2 = null;
String _methodname = "";
Object[] _args = null;
JavaObject _formerror = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
_consentrequestparameters = new JavaObject();
_consentrequestparameters.InitializeNewInstance("com.google.android.ump.ConsentRequestParameters$Builder",(Object[])(parent.__c.Null));
_consentrequestparameters.RunMethod("setTagForUnderAgeOfConsent",new Object[]{(Object)(_tagforunderageofconsent)});
break;

case 1:
//if
this.state = 4;
// Debug settings are attached only after _setconsentdebugparameters has built them.
if (parent._consentdebugsettings.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_consentrequestparameters.RunMethod("setConsentDebugSettings",new Object[]{(Object)(parent._consentdebugsettings.getObject())});
break;

case 4:
this.state = 5;
// Both listeners are proxies with the "callback" prefix. Whichever one fires raises
// callback_event, which resumes the Wait For with result[0] as the listener method name and
// result[1] as its arguments.
_callback1 = parent._consentinformation.CreateEventFromUI(ba,"com.google.android.ump.ConsentInformation$OnConsentInfoUpdateSuccessListener","callback",parent.__c.Null);
_callback2 = parent._consentinformation.CreateEventFromUI(ba,"com.google.android.ump.ConsentInformation$OnConsentInfoUpdateFailureListener","callback",parent.__c.Null);
parent._consentinformation.RunMethod("requestConsentInfoUpdate",new Object[]{(Object)(parent._ctxt.getObject()),(Object)(_consentrequestparameters.RunMethod("build",(Object[])(parent.__c.Null))),_callback1,_callback2});
parent.__c.WaitFor("callback_event", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 5;
_methodname = (String) result[0];
_args = (Object[]) result[1];
break;

case 5:
//select
this.state = 10;
// A failure logs and completes with False, and a success completes with True; any other method
// name falls through to state 10, which also completes with False.
switch (BA.switchObjectToInt(_methodname,"onConsentInfoUpdateFailure","onConsentInfoUpdateSuccess")) {
case 0:
this.state = 7;
break;
case 1:
this.state = 9;
break;
}
break;

case 7:
this.state = 10;
_formerror = new JavaObject();
// The failure listener's first argument is the FormError, whose message and code are logged.
_formerror = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _args[(int) (0)]);
parent.__c.LogImpl("37077903","onConsentInfoUpdateFailure: "+BA.ObjectToString(_formerror.RunMethod("getMessage",(Object[])(parent.__c.Null)))+", code: "+BA.ObjectToString(_formerror.RunMethod("getErrorCode",(Object[])(parent.__c.Null))),0);
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.False));
return;

case 9:
this.state = 10;
parent.__c.LogImpl("37077906","onConsentInfoUpdateSuccess",0);
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 10:
this.state = -1;
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.False));
return;
}
}
}
}
    public String  _resetconsentstatus() throws Exception{
__c.LogImpl("36750209","Consent information is being reset!",0);
_consentinformation.RunMethod("reset",(Object[])(__c.Null));
return "";
}
    /**
     * Receives the reward event raised by showRewardedInterstitialAd, whose arguments are the
     * listener method name and an array; _args[0] is the RewardItem, which is forwarded to
     * _event_rewarded.
     */
    public Object  _rewardedinterstitialad_event(String _methodname,Object[] _args) throws Exception{
__c.LogImpl("37733249","RewardedInterstitialAd_Event "+_methodname,0);
_event_rewarded(_args[(int) (0)],"RewardedInterstitial");
return true;
}
    /**
     * Takes only the array because showRewardedVideoAd raises this event with a single argument;
     * _args[0] is the RewardItem.
     */
    public Object  _rewardedvideoad_event(Object[] _args) throws Exception{
_event_rewarded(_args[(int) (0)],"RewardedVideo");
return true;
}
    /**
     * Needs _ctxt from _initialize, and must run before _requestconsentinformation for the
     * settings to apply. The builder wrapper is replaced by the built settings object; the
     * geography value is 1 when _testdeviceineea is set and 2 otherwise.
     */
    public String  _setconsentdebugparameters(String _testdeviceid,boolean _testdeviceineea) throws Exception{
int _debuggeography = 0;
__c.LogImpl("37143425","Consent debug parameters are being set. Don't forget to remove before production.",0);
_consentdebugsettings.InitializeNewInstance("com.google.android.ump.ConsentDebugSettings$Builder",new Object[]{(Object)(_ctxt.getObject())});
_debuggeography = _testdeviceineea ? 1 : 2;
_consentdebugsettings.RunMethod("setDebugGeography",new Object[]{(Object)(_debuggeography)});
_consentdebugsettings.RunMethod("addTestDeviceHashedId",new Object[]{(Object)(_testdeviceid)});
_consentdebugsettings = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _consentdebugsettings.RunMethod("build",(Object[])(__c.Null)));
return "";
}
    /**
     * Because target is static, whichever instance calls one of these three setters last receives
     * events from every callback; then the caller module and prefix for app-open ads are stored.
     */
    public String  _setopenadcallbackmodule(Object _openadcallbackmodule,String _event) throws Exception{
_nativeme = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
_nativeme.RunMethod("setEventCallback",new Object[]{this});
_callback_module_appopenad = _openadcallbackmodule;
_event_appopenad = _event;
return "";
}
    /**
     * Same registration, for rewarded interstitial events.
     */
    public String  _setrewardedinterstitialcallbackmodule(Object _rewardedinterstitialcallbackmodule,String _event) throws Exception{
_nativeme = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
_nativeme.RunMethod("setEventCallback",new Object[]{this});
_callback_module_rewardedinterstitial = _rewardedinterstitialcallbackmodule;
_event_rewardedinterstitial = _event;
return "";
}
    /**
     * Same registration, for rewarded video events.
     */
    public String  _setrewardedvideocallbackmodule(Object _rewardedvideocallbackmodule,String _event) throws Exception{
_nativeme = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
_nativeme.RunMethod("setEventCallback",new Object[]{this});
_callback_module_rewardedvideo = _rewardedvideocallbackmodule;
_event_rewardedvideo = _event;
return "";
}
    /**
     * Loads the form, shows it on success and waits for it to be dismissed. It always completes
     * with True, including when the form fails to load.
     */
    public Common.ResumableSubWrapper  _showconsentform() throws Exception{
ResumableSub_ShowConsentForm rsub = new ResumableSub_ShowConsentForm(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ShowConsentForm extends BA.ResumableSub {
public ResumableSub_ShowConsentForm(admob_module parent) {
this.parent = parent;
}
admob_module parent;
JavaObject _usermessagingplatform = null;
Object _callback1 = null;
Object _callback2 = null;
String _methodname = "";
Object[] _args = null;
JavaObject _formerror = null;
JavaObject _form = null;
Object _listener = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
parent.__c.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
_usermessagingplatform = new JavaObject();
_usermessagingplatform.InitializeStatic("com.google.android.ump.UserMessagingPlatform");
_callback1 = _usermessagingplatform.CreateEventFromUI(ba,"com.google.android.ump.UserMessagingPlatform$OnConsentFormLoadSuccessListener","callback",parent.__c.Null);
_callback2 = _usermessagingplatform.CreateEventFromUI(ba,"com.google.android.ump.UserMessagingPlatform$OnConsentFormLoadFailureListener","callback",parent.__c.Null);
_usermessagingplatform.RunMethod("loadConsentForm",new Object[]{(Object)(parent._ctxt.getObject()),_callback1,_callback2});
parent.__c.WaitFor("callback_event", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_methodname = (String) result[0];
_args = (Object[]) result[1];
break;

case 1:
//select
this.state = 6;
// A load failure goes to state 3 and is logged; a success goes to state 5, which shows the form.
switch (BA.switchObjectToInt(_methodname,"onConsentFormLoadFailure","onConsentFormLoadSuccess")) {
case 0:
this.state = 3;
break;
case 1:
this.state = 5;
break;
}
break;

case 3:
this.state = 6;
_formerror = new JavaObject();
_formerror = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _args[(int) (0)]);
parent.__c.LogImpl("37208971","onConsentFormLoadFailure: "+BA.ObjectToString(_formerror.RunMethod("getMessage",(Object[])(parent.__c.Null)))+", code: "+BA.ObjectToString(_formerror.RunMethod("getErrorCode",(Object[])(parent.__c.Null))),0);
break;

case 5:
this.state = 6;
_form = new JavaObject();
_form = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _args[(int) (0)]);
// The dismiss listener uses the same "callback" prefix, so the second Wait For also resumes on
// callback_event.
_listener = _form.CreateEventFromUI(ba,"com.google.android.ump.ConsentForm$OnConsentFormDismissedListener","callback",parent.__c.Null);
_form.RunMethod("show",new Object[]{(Object)(parent._ctxt.getObject()),_listener});
parent.__c.WaitFor("callback_event", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 6;
_methodname = (String) result[0];
_args = (Object[]) result[1];
parent.__c.LogImpl("37208977","consent form dismissed",0);
break;

case 6:
this.state = -1;
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;
}
}
}
}
    /**
     * Shows the cached ad only when the fetch loop has created the callback, more than _minutes
     * have passed since _background, and no ad is on screen. For example, with background time T
     * and 4 minutes, it shows only once now is later than T+240000.
     */
    public String  _showopenadifavailable(int _minutes) throws Exception{
JavaObject _ad = null;
if (_appopenadcallback.IsInitialized()) { 
if (_lastbackgroundtime+_minutes*60000L<__c.DateTime.getNow() && __c.Not(BA.ObjectToBoolean(_appopenadfullscreencallback.GetField("isShowingAd")))) { 
_ad = new JavaObject();
_ad = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _appopenadcallback.GetField("ad"));
if (_ad.IsInitialized()) { 
// The full-screen callback is attached before show, so that isShowingAd turns true on display and
// false on dismissal.
_ad.RunMethod("setFullScreenContentCallback",new Object[]{_appopenadfullscreencallback.getObject()});
_ad.RunMethod("show",new Object[]{_ctxt.getObject()});
// Clearing the field lets the fetch loop load a new ad on its next one-minute pass.
_appopenadcallback.SetField("ad",__c.Null);
 };
 };
 };
return "";
}
    public String  _showrewardedinterstitialad() throws Exception{
JavaObject _ad = null;
if (_appinterstitialradcallback.IsInitialized() && __c.Not(BA.ObjectToBoolean(_appinterstitialradfullscreencallback.GetField("isShowingAd")))) { 
_ad = new JavaObject();
_ad = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _appinterstitialradcallback.GetField("ad"));
if (_ad.IsInitialized()) { 
_ad.RunMethod("setFullScreenContentCallback",new Object[]{_appinterstitialradfullscreencallback.getObject()});
_nativeme = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
// The show helper raises the reward as "rewardedinterstitialad_event", which runs
// _rewardedinterstitialad_event; the cached ad is cleared only after handing it off.
_nativeme.RunMethod("showRewardedInterstitialAd",new Object[]{_ad.getObject(),_ctxt.getObject(),(Object)("RewardedInterstitialAd_Event")});
_appinterstitialradcallback.SetField("ad",__c.Null);
 };
 };
return "";
}
    public String  _showrewardedvideoad() throws Exception{
JavaObject _ad = null;
if (_appvideoradcallback.IsInitialized() && __c.Not(BA.ObjectToBoolean(_appvideoradfullscreencallback.GetField("isShowingAd")))) { 
_ad = new JavaObject();
_ad = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _appvideoradcallback.GetField("ad"));
if (_ad.IsInitialized()) { 
_ad.RunMethod("setFullScreenContentCallback",new Object[]{_appvideoradfullscreencallback.getObject()});
// Here the cached ad is cleared before the show helper is called, the reverse of the interstitial
// order.
_appvideoradcallback.SetField("ad",__c.Null);
_nativeme = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
_nativeme.RunMethod("showRewardedVideoAd",new Object[]{_ad.getObject(),_ctxt.getObject(),(Object)("RewardedVideoAd_Event")});
 };
 };
return "";
}

	/**
	 * Load callback for app-open ads. On success it keeps the ad in its ad field; both outcomes
	 * raise events on the static target with the type "AppOpenAd", so setEventCallback must have
	 * run first.
	 */
	public static class MyAddOpenAdCallback extends com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback {
		public com.google.android.gms.ads.appopen.AppOpenAd ad;
		@Override
		public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError errorCode) {
			BA.Log("Failed to load OpenAd: " + errorCode);
			target.getBA().raiseEventFromDifferentThread(target, null, 0, "event_failedtoreceivead", false, new Object[] {errorCode.toString(), "AppOpenAd"});
		}
		@Override
		public void onAdLoaded(com.google.android.gms.ads.appopen.AppOpenAd appOpenAd) {
			BA.Log("OpenAd received");
			ad = appOpenAd;
			target.getBA().raiseEventFromDifferentThread(target, null, 0, "event_receivead", false, new Object[] {"AppOpenAd"});
			
		}
	}
	/**
	 * One class serves all three ad types, with one instance per type; isShowingAd gates the show
	 * methods. On dismissal it raises event_dismissed_rewarded with the reward flag, item and type
	 * when a reward was earned, and then clears the static reward state.
	 */
	public static class MyFullScreenContentCallback extends com.google.android.gms.ads.FullScreenContentCallback {
		public boolean isShowingAd;

		@Override
		public void onAdDismissedFullScreenContent() {
			BA.Log("full screen content dismissed");
			isShowingAd = false;
			// lastRewardItem is set only by the reward listeners, so app-open dismissals and
			// unrewarded dismissals raise nothing.
			if (lastRewardItem != null) //last shown rewarded ad
				target.getBA().raiseEventFromDifferentThread(target, null, 0, "event_dismissed_rewarded", false, new Object[] {rewarded,lastRewardItem,lastRewardShownType});
			lastRewardItem = null;
			lastRewardShownType = "";
			rewarded = false;
			
		}

		@Override
		public void onAdFailedToShowFullScreenContent(
				com.google.android.gms.ads.AdError adError) {
			

		}
		@Override
		public void onAdShowedFullScreenContent() {
			isShowingAd = true;
		}
	}
	
	/**
	 * Load callback for rewarded video; on success it raises event_receivead before it stores the
	 * ad in the field.
	 */
	public static class MyRewardedAdCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
		public com.google.android.gms.ads.rewarded.RewardedAd ad;
		@Override
		public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError errorCode) {
			BA.Log("Failed to load RewardedVideoAd: " + errorCode);
			target.getBA().raiseEventFromDifferentThread(target, null, 0, "event_failedtoreceivead", false, new Object[] {errorCode.toString(), "RewardedVideo"});
		}
		@Override
		public void onAdLoaded(com.google.android.gms.ads.rewarded.RewardedAd rewardedVideoAd) {
			BA.Log("RewardedVideoAd received");
			target.getBA().raiseEventFromDifferentThread(target, null, 0, "event_receivead", false, new Object[] {"RewardedVideo"});
			ad = rewardedVideoAd;
		}
	}
	/**
	 * Load callback for rewarded interstitials; it follows the same order as the rewarded video
	 * callback, with type "RewardedInterstitial".
	 */
	public static class MyRewardedInterstitialAdCallback extends com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback {
		public com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd ad;
		@Override
		public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError errorCode) {
			BA.Log("Failed to load RewardedInterstitialAd: " + errorCode);
			target.getBA().raiseEventFromDifferentThread(target, null, 0, "event_failedtoreceivead", false, new Object[] {errorCode.toString(), "RewardedInterstitial"});
		}
		@Override
		public void onAdLoaded(com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd rewardedVideoAd) {
			BA.Log("RewardedInterstitialAd received");
			target.getBA().raiseEventFromDifferentThread(target, null, 0, "event_receivead", false, new Object[] {"RewardedInterstitial"});
			ad = rewardedVideoAd;
		}
	}
	/**
	 * Static state shared by every instance and callback: target is set by setEventCallback, and
	 * the reward fields are set by the show helpers and listeners and reset on dismissal.
	 */
	static B4AClass target;
	/**
	 * Boxed flag that stays null until a rewarded show first starts.
	 */
	static Boolean rewarded;
	static String lastRewardShownType;
	static com.google.android.gms.ads.rewarded.RewardItem lastRewardItem;

	public void setEventCallback(B4AClass target) {
		admob_module.target = target;
	}
	/**
	 * Resets the reward flag and records the type, then shows the ad with a listener that stores
	 * the reward and raises MethodName in lowercase, so "RewardedVideoAd_Event" matches the sub
	 * _rewardedvideoad_event. A null ad is only logged.
	 */
	public void showRewardedVideoAd(final com.google.android.gms.ads.rewarded.RewardedAd ad, Activity activity, String MethodName) {
		rewarded = false;
		lastRewardShownType = "RewardedVideo";
		if (ad != null) {
	        ad.show(activity, new com.google.android.gms.ads.OnUserEarnedRewardListener() {
	            @Override
	            public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
	                BA.Log("The user earned the reward.");
	                rewardItem.getAmount();
	                rewardItem.getType();
	                rewarded = true;
	                lastRewardItem = rewardItem;
	                // The event's single argument is an array holding the RewardItem.
	                target.getBA().raiseEventFromDifferentThread(target, null, 0, MethodName.toLowerCase(BA.cul), false, new Object[] {new Object[] {rewardItem}});

	            }
	        });
	    } else {
	        BA.Log("The rewarded ad wasn't ready yet.");
	    }
	}
	/**
	 * Same as showRewardedVideoAd, except that the event gets two arguments, the listener method
	 * name and the array, which matches the two-parameter interstitial sub.
	 */
	public void showRewardedInterstitialAd(final com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd ad, Activity activity, String MethodName) {
		rewarded = false;
		lastRewardShownType = "RewardedInterstitial";
		if (ad != null) {
	        ad.show(activity, new com.google.android.gms.ads.OnUserEarnedRewardListener() {
	            @Override
	            public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem rewardItem) {
	                BA.Log("The user earned the reward.");
	                rewardItem.getAmount();
	                rewardItem.getType();
	                rewarded = true;
	                lastRewardItem = rewardItem;
	                target.getBA().raiseEventFromDifferentThread(target, null, 0, MethodName.toLowerCase(BA.cul), false, new Object[] {"onUserEarnedReward", new Object[] {rewardItem}});
	            }
	        });
	    } else {
	        BA.Log("The rewarded ad wasn't ready yet.");
	    }
	}
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
