/*
 * Sets a 0.3 scale rate without scaling the views, centres btn_makeqr horizontally, and makes
 * hdimageview a square that is centred vertically in the layout.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account.designerscripts;

public class LS_xml1{

public static void  LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map configMap, 
            java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float sv) throws Exception{
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("btn_makeqr").vw.setLeft((int)(0d + width * 0.5d - (views.get("btn_makeqr").vw.getWidth()/ 2)));
views.get("hdimageview").vw.setHeight((int)(0d + views.get("hdimageview").vw.getWidth()));
// This uses the height set just above, so the square must be sized first; a layout height of 1280
// and a view width of 600 give a top of 340.
views.get("hdimageview").vw.setTop((int)(0d + height * 1.0d / 2 - views.get("hdimageview").vw.getHeight()  / 2));
}
}
