/*
 * Scales all views at rate 0.3, then centres img_logo_app_loading and b4xloadingindicator1
 * horizontally, each from its own scaled width.
 */
package com.pelriren.instagram.profile.picture.downloader.hd.zoom.view.without.account.designerscripts;

public class LS_xml_splashingapp{

public static void  LS_general(anywheresoftware.b4a.BA ba, android.view.View rootView, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map configMap, 
            java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float sv) throws Exception{
  anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("img_logo_app_loading").vw.setLeft((int)(0d + width * 0.5d - (views.get("img_logo_app_loading").vw.getWidth()/ 2)));
// Each centring reads only its own view's width and the layout width, so their order does not
// matter; a width of 720 and a 100-wide indicator give 310.
views.get("b4xloadingindicator1").vw.setLeft((int)(0d + width * 0.5d - (views.get("b4xloadingindicator1").vw.getWidth()/ 2)));

}
}
