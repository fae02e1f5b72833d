/*
 * Scales all views at rate 0.3, then centres cmd_goto_download horizontally using its scaled
 * width.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account.designerscripts;

public class LS_xml2{

public static void  LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map configMap, 
            java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float sv) throws Exception{
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Integer halving drops the odd pixel, so a width of 720 and a 201-wide button give a left of 260;
// a missing key makes get return null and throws.
views.get("cmd_goto_download").vw.setLeft((int)(0d + width * 0.5d - (views.get("cmd_goto_download").vw.getWidth()/ 2)));

}
}
