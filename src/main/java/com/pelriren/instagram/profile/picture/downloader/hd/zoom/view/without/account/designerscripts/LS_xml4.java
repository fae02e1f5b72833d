/*
 * Applies a 0.3 scale rate to every view in the map and places nothing further; the rate is set
 * first because scaleAll scales by it.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account.designerscripts;

public class LS_xml4{

public static void  LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map configMap, 
            java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float sv) throws Exception{
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
