/*
 * Sets a 0.3 scale rate and centres img_logoapp horizontally; the views are not passed to scaleAll
 * here, so sizes are not rescaled.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account.designerscripts;

public class LS_layout_loadingfirst{

public static void  LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map configMap, 
            java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float sv) throws Exception{
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The left edge is width/2 minus half the view's width, so a width of 720 and a 200-wide view give
// 260.
views.get("img_logoapp").vw.setLeft((int)(0d + width * 0.5d - (views.get("img_logoapp").vw.getWidth()/ 2)));

}
}
