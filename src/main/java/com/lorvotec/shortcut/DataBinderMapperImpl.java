/*
 * Maps Android layout resources to their generated data-binding classes. A static SparseIntArray
 * turns an R.layout id into a local index from 1 to 33. getDataBinder switches on that index,
 * checks the root view's tag against the exact expected string and constructs the matching
 * binding; it throws on a null or wrong tag and returns null for layouts it does not know.
 * getLayoutId goes the other way, from tag string to R.layout id, through a lazily built HashMap
 * holder, and convertBrIdToString resolves binding-variable ids through a one-entry holder. Each
 * layout must appear consistently in four places: its constant, the lookup entry, its switch case
 * and its tag-map entry.
 */
package com.lorvotec.shortcut;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvotec.shortcut.databinding.ActivityGemsCenterBindingImpl;
import com.lorvotec.shortcut.databinding.DialogWidgetDownloadBindingImpl;
import com.lorvotec.shortcut.databinding.EmptyHintBindingImpl;
import com.lorvotec.shortcut.databinding.IncludeGemsEntryBindingImpl;
import com.lorvotec.shortcut.databinding.ItemAddPhotoBindingImpl;
import com.lorvotec.shortcut.databinding.ItemAppListBindingImpl;
import com.lorvotec.shortcut.databinding.ItemBannerBindingImpl;
import com.lorvotec.shortcut.databinding.ItemChangeIconBindingImpl;
import com.lorvotec.shortcut.databinding.ItemCustomIconBindingImpl;
import com.lorvotec.shortcut.databinding.ItemEditColorBindingImpl;
import com.lorvotec.shortcut.databinding.ItemEditPhotoBindingImpl;
import com.lorvotec.shortcut.databinding.ItemFaqContentBindingImpl;
import com.lorvotec.shortcut.databinding.ItemFaqTitleBindingImpl;
import com.lorvotec.shortcut.databinding.ItemFontBindingImpl;
import com.lorvotec.shortcut.databinding.ItemGalleryBindingImpl;
import com.lorvotec.shortcut.databinding.ItemHomeThemesBindingImpl;
import com.lorvotec.shortcut.databinding.ItemIconSuccessBindingImpl;
import com.lorvotec.shortcut.databinding.ItemIconsBindingImpl;
import com.lorvotec.shortcut.databinding.ItemPhotoFrameBindingImpl;
import com.lorvotec.shortcut.databinding.ItemPickPhotoBindingImpl;
import com.lorvotec.shortcut.databinding.ItemScrollThemesBindingImpl;
import com.lorvotec.shortcut.databinding.ItemScrollThemesNewBindingImpl;
import com.lorvotec.shortcut.databinding.ItemSettingsBindingImpl;
import com.lorvotec.shortcut.databinding.ItemSettingsTitleBindingImpl;
import com.lorvotec.shortcut.databinding.ItemTextLocationBindingImpl;
import com.lorvotec.shortcut.databinding.ItemWallpaperLibraryBindingImpl;
import com.lorvotec.shortcut.databinding.LayoutCommonTitleBindingImpl;
import com.lorvotec.shortcut.databinding.LayoutGemsCommonTitleBindingImpl;
import com.lorvotec.shortcut.databinding.LayoutGemsOrAdUnlockBindingImpl;
import com.lorvotec.shortcut.databinding.LayoutGemsOrSubBindingImpl;
import com.lorvotec.shortcut.databinding.LayoutGemsUnlockBindingImpl;
import com.lorvotec.shortcut.databinding.LayoutGemsUnlockBottomAdBindingImpl;
import com.lorvotec.shortcut.databinding.LayoutLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import widgetheme.icon.wallpaper.widgetsart.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 and 0 is never assigned, because SparseIntArray.get returns 0 for an
   * unregistered key and getDataBinder treats 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYGEMSCENTER = 1;

  private static final int LAYOUT_DIALOGWIDGETDOWNLOAD = 2;

  private static final int LAYOUT_EMPTYHINT = 3;

  private static final int LAYOUT_INCLUDEGEMSENTRY = 4;

  private static final int LAYOUT_ITEMADDPHOTO = 5;

  private static final int LAYOUT_ITEMAPPLIST = 6;

  private static final int LAYOUT_ITEMBANNER = 7;

  private static final int LAYOUT_ITEMCHANGEICON = 8;

  private static final int LAYOUT_ITEMCUSTOMICON = 9;

  private static final int LAYOUT_ITEMEDITCOLOR = 10;

  private static final int LAYOUT_ITEMEDITPHOTO = 11;

  private static final int LAYOUT_ITEMFAQCONTENT = 12;

  private static final int LAYOUT_ITEMFAQTITLE = 13;

  private static final int LAYOUT_ITEMFONT = 14;

  private static final int LAYOUT_ITEMGALLERY = 15;

  private static final int LAYOUT_ITEMHOMETHEMES = 16;

  private static final int LAYOUT_ITEMICONSUCCESS = 17;

  private static final int LAYOUT_ITEMICONS = 18;

  private static final int LAYOUT_ITEMPHOTOFRAME = 19;

  private static final int LAYOUT_ITEMPICKPHOTO = 20;

  private static final int LAYOUT_ITEMSCROLLTHEMES = 21;

  private static final int LAYOUT_ITEMSCROLLTHEMESNEW = 22;

  private static final int LAYOUT_ITEMSETTINGS = 23;

  private static final int LAYOUT_ITEMSETTINGSTITLE = 24;

  private static final int LAYOUT_ITEMTEXTLOCATION = 25;

  private static final int LAYOUT_ITEMWALLPAPERLIBRARY = 26;

  private static final int LAYOUT_LAYOUTCOMMONTITLE = 27;

  private static final int LAYOUT_LAYOUTGEMSCOMMONTITLE = 28;

  private static final int LAYOUT_LAYOUTGEMSORADUNLOCK = 29;

  private static final int LAYOUT_LAYOUTGEMSORSUB = 30;

  private static final int LAYOUT_LAYOUTGEMSUNLOCK = 31;

  private static final int LAYOUT_LAYOUTGEMSUNLOCKBOTTOMAD = 32;

  /**
   * Highest index, equal to the number of layouts handled. A new layout would take 34 and also
   * need a lookup entry, a switch case and a tag-map entry; without the lookup entry or the case,
   * getDataBinder would return null for it.
   */
  private static final int LAYOUT_LAYOUTLOADING = 33;

  /**
   * Keyed by R.layout resource id and valued by the local index constants above. The 33 passed to
   * the constructor only presizes it, so further entries still fit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Filled once when the class is initialized, before any getDataBinder call can read it. Each
    // put pairs a resource id with its local constant, and putting a duplicate key would replace
    // the earlier index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gems_center, LAYOUT_ACTIVITYGEMSCENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_widget_download, LAYOUT_DIALOGWIDGETDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_hint, LAYOUT_EMPTYHINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_gems_entry, LAYOUT_INCLUDEGEMSENTRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_photo, LAYOUT_ITEMADDPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_list, LAYOUT_ITEMAPPLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_change_icon, LAYOUT_ITEMCHANGEICON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_icon, LAYOUT_ITEMCUSTOMICON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_color, LAYOUT_ITEMEDITCOLOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_photo, LAYOUT_ITEMEDITPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_faq_content, LAYOUT_ITEMFAQCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_faq_title, LAYOUT_ITEMFAQTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_font, LAYOUT_ITEMFONT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery, LAYOUT_ITEMGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_themes, LAYOUT_ITEMHOMETHEMES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icon_success, LAYOUT_ITEMICONSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icons, LAYOUT_ITEMICONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo_frame, LAYOUT_ITEMPHOTOFRAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pick_photo, LAYOUT_ITEMPICKPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scroll_themes, LAYOUT_ITEMSCROLLTHEMES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scroll_themes_new, LAYOUT_ITEMSCROLLTHEMESNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings, LAYOUT_ITEMSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_title, LAYOUT_ITEMSETTINGSTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_location, LAYOUT_ITEMTEXTLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wallpaper_library, LAYOUT_ITEMWALLPAPERLIBRARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_title, LAYOUT_LAYOUTCOMMONTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gems_common_title, LAYOUT_LAYOUTGEMSCOMMONTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gems_or_ad_unlock, LAYOUT_LAYOUTGEMSORADUNLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gems_or_sub, LAYOUT_LAYOUTGEMSORSUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gems_unlock, LAYOUT_LAYOUTGEMSUNLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gems_unlock_bottom_ad, LAYOUT_LAYOUTGEMSUNLOCKBOTTOMAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading, LAYOUT_LAYOUTLOADING);
  }

  /**
   * Lists one dependency mapper, from the androidx data binding base adapters library. The list is
   * built fresh on each call, with capacity 1 to match its single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. For an id not registered here the lookup gives 0,
   * and the method returns null without reading the view. For a registered id, the root view must
   * carry a tag equal to the exact string of its case, or an exception is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For R.layout.item_font this yields 14. For an unregistered id, such as a layout from another
    // module, it yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose view has no tag is treated as an error rather than as unknown,
      // so the method throws here instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case calls equals on the literal, so a tag of any other type or value fails the
        // comparison and reaches the throw rather than a cast error.
        case  LAYOUT_ACTIVITYGEMSCENTER: {
          if("layout/activity_gems_center_0".equals(tag)) {
            return new ActivityGemsCenterBindingImpl(component, view);
          }
          // The message includes the received tag, so the mismatching value is visible in the
          // failure.
          throw new IllegalArgumentException("The tag for activity_gems_center is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWIDGETDOWNLOAD: {
          if("layout/dialog_widget_download_0".equals(tag)) {
            return new DialogWidgetDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_widget_download is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYHINT: {
          if("layout/empty_hint_0".equals(tag)) {
            return new EmptyHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEGEMSENTRY: {
          if("layout/include_gems_entry_0".equals(tag)) {
            return new IncludeGemsEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_gems_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDPHOTO: {
          if("layout/item_add_photo_0".equals(tag)) {
            return new ItemAddPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPLIST: {
          if("layout/item_app_list_0".equals(tag)) {
            return new ItemAppListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNER: {
          if("layout/item_banner_0".equals(tag)) {
            return new ItemBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHANGEICON: {
          if("layout/item_change_icon_0".equals(tag)) {
            return new ItemChangeIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_change_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMICON: {
          if("layout/item_custom_icon_0".equals(tag)) {
            return new ItemCustomIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITCOLOR: {
          if("layout/item_edit_color_0".equals(tag)) {
            return new ItemEditColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITPHOTO: {
          if("layout/item_edit_photo_0".equals(tag)) {
            return new ItemEditPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAQCONTENT: {
          if("layout/item_faq_content_0".equals(tag)) {
            return new ItemFaqContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_faq_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAQTITLE: {
          if("layout/item_faq_title_0".equals(tag)) {
            return new ItemFaqTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_faq_title is invalid. Received: " + tag);
        }
        // Worked case: layoutId R.layout.item_font maps to 14 and the switch lands here. A root
        // tagged "layout/item_font_0" produces an ItemFontBindingImpl, while the same view tagged
        // "layout/item_icons_0" throws IllegalArgumentException.
        case  LAYOUT_ITEMFONT: {
          if("layout/item_font_0".equals(tag)) {
            return new ItemFontBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_font is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGALLERY: {
          if("layout/item_gallery_0".equals(tag)) {
            return new ItemGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMETHEMES: {
          if("layout/item_home_themes_0".equals(tag)) {
            return new ItemHomeThemesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_themes is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMICONSUCCESS: {
          if("layout/item_icon_success_0".equals(tag)) {
            return new ItemIconSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_icon_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMICONS: {
          if("layout/item_icons_0".equals(tag)) {
            return new ItemIconsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_icons is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTOFRAME: {
          if("layout/item_photo_frame_0".equals(tag)) {
            return new ItemPhotoFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo_frame is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICKPHOTO: {
          if("layout/item_pick_photo_0".equals(tag)) {
            return new ItemPickPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pick_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCROLLTHEMES: {
          if("layout/item_scroll_themes_0".equals(tag)) {
            return new ItemScrollThemesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scroll_themes is invalid. Received: " + tag);
        }
        // Matching is exact string equality. A root tagged for item_scroll_themes therefore does
        // not satisfy this case, and the two similar layouts keep separate tags and constructors.
        case  LAYOUT_ITEMSCROLLTHEMESNEW: {
          if("layout/item_scroll_themes_new_0".equals(tag)) {
            return new ItemScrollThemesNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scroll_themes_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGS: {
          if("layout/item_settings_0".equals(tag)) {
            return new ItemSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSTITLE: {
          if("layout/item_settings_title_0".equals(tag)) {
            return new ItemSettingsTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTLOCATION: {
          if("layout/item_text_location_0".equals(tag)) {
            return new ItemTextLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWALLPAPERLIBRARY: {
          if("layout/item_wallpaper_library_0".equals(tag)) {
            return new ItemWallpaperLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wallpaper_library is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONTITLE: {
          if("layout/layout_common_title_0".equals(tag)) {
            return new LayoutCommonTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_title is invalid. Received: " + tag);
        }
        // Kept separate from the layout_common_title case: the two layouts share no index, tag or
        // binding class.
        case  LAYOUT_LAYOUTGEMSCOMMONTITLE: {
          if("layout/layout_gems_common_title_0".equals(tag)) {
            return new LayoutGemsCommonTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gems_common_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGEMSORADUNLOCK: {
          if("layout/layout_gems_or_ad_unlock_0".equals(tag)) {
            return new LayoutGemsOrAdUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gems_or_ad_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGEMSORSUB: {
          if("layout/layout_gems_or_sub_0".equals(tag)) {
            return new LayoutGemsOrSubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gems_or_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGEMSUNLOCK: {
          if("layout/layout_gems_unlock_0".equals(tag)) {
            return new LayoutGemsUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gems_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGEMSUNLOCKBOTTOMAD: {
          if("layout/layout_gems_unlock_bottom_ad_0".equals(tag)) {
            return new LayoutGemsUnlockBottomAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_gems_unlock_bottom_ad is invalid. Received: " + tag);
        }
        // Final case. Every case either returns or throws, so no registered index falls out of the
        // switch.
        case  LAYOUT_LAYOUTLOADING: {
          if("layout/layout_loading_0".equals(tag)) {
            return new LayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, when layoutId is not one of the 33 layouts
    // registered above.
    return null;
  }

  /**
   * Multi-root variant. It returns null for a null or empty array and for any unregistered layout.
   * For a registered layout it requires the first view to be tagged, but no case here builds a
   * multi-root binding, so even then the result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; the tags of later views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag checks in getDataBinder: it turns a root tag string into its R.layout id,
   * or 0 when the tag is not known here.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so the holder class is not initialized on
    // this path.
    if (tag == null) {
      return 0;
    }
    // The first use here triggers InnerLayoutIdLookup's static initializer. Example:
    // "layout/item_banner_0" returns R.layout.item_banner, while "layout/item_banner" without the
    // suffix is absent and returns 0. The null check runs before unboxing, so an unknown tag does
    // not throw NullPointerException.
    Integer tmpVal = (Integer) InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Resolves a binding-variable id to its name through InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, giving "_all". Every other id returns null, because SparseArray.get
    // yields null for an absent key.
    String tmpVal = (String) InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder for the id-to-name table. As a nested class, its static block runs only when
   * convertBrIdToString first reaches sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map, built on the first getLayoutId call with a non-null tag
   * rather than when the outer class loads. Its 33 entries mirror INTERNAL_LAYOUT_ID_LOOKUP, keyed
   * by tag instead of by resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key is the same literal that the matching switch case compares against. A tag
      // accepted by getDataBinder therefore resolves here to the layout id that led to that case.
      sKeys.put("layout/activity_gems_center_0", R.layout.activity_gems_center);
      sKeys.put("layout/dialog_widget_download_0", R.layout.dialog_widget_download);
      sKeys.put("layout/empty_hint_0", R.layout.empty_hint);
      sKeys.put("layout/include_gems_entry_0", R.layout.include_gems_entry);
      sKeys.put("layout/item_add_photo_0", R.layout.item_add_photo);
      sKeys.put("layout/item_app_list_0", R.layout.item_app_list);
      sKeys.put("layout/item_banner_0", R.layout.item_banner);
      sKeys.put("layout/item_change_icon_0", R.layout.item_change_icon);
      sKeys.put("layout/item_custom_icon_0", R.layout.item_custom_icon);
      sKeys.put("layout/item_edit_color_0", R.layout.item_edit_color);
      sKeys.put("layout/item_edit_photo_0", R.layout.item_edit_photo);
      sKeys.put("layout/item_faq_content_0", R.layout.item_faq_content);
      sKeys.put("layout/item_faq_title_0", R.layout.item_faq_title);
      sKeys.put("layout/item_font_0", R.layout.item_font);
      sKeys.put("layout/item_gallery_0", R.layout.item_gallery);
      sKeys.put("layout/item_home_themes_0", R.layout.item_home_themes);
      sKeys.put("layout/item_icon_success_0", R.layout.item_icon_success);
      sKeys.put("layout/item_icons_0", R.layout.item_icons);
      sKeys.put("layout/item_photo_frame_0", R.layout.item_photo_frame);
      sKeys.put("layout/item_pick_photo_0", R.layout.item_pick_photo);
      sKeys.put("layout/item_scroll_themes_0", R.layout.item_scroll_themes);
      sKeys.put("layout/item_scroll_themes_new_0", R.layout.item_scroll_themes_new);
      sKeys.put("layout/item_settings_0", R.layout.item_settings);
      sKeys.put("layout/item_settings_title_0", R.layout.item_settings_title);
      sKeys.put("layout/item_text_location_0", R.layout.item_text_location);
      sKeys.put("layout/item_wallpaper_library_0", R.layout.item_wallpaper_library);
      sKeys.put("layout/layout_common_title_0", R.layout.layout_common_title);
      sKeys.put("layout/layout_gems_common_title_0", R.layout.layout_gems_common_title);
      sKeys.put("layout/layout_gems_or_ad_unlock_0", R.layout.layout_gems_or_ad_unlock);
      sKeys.put("layout/layout_gems_or_sub_0", R.layout.layout_gems_or_sub);
      sKeys.put("layout/layout_gems_unlock_0", R.layout.layout_gems_unlock);
      sKeys.put("layout/layout_gems_unlock_bottom_ad_0", R.layout.layout_gems_unlock_bottom_ad);
      // Last of the 33 entries. A new layout also needs its tag added here, or getLayoutId returns
      // 0 for it.
      sKeys.put("layout/layout_loading_0", R.layout.layout_loading);
    }
  }
}
