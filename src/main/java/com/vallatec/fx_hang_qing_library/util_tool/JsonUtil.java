/*
 * Turns raw JSON response text into app entities, lists and single string fields. Every method
 * follows the same path: it rejects null or empty input, parses the text with org.json, steps into
 * the object held under one shared top-level key, then reads either a string under a second key or
 * a further nested object. Where a typed result is wanted, that text goes to fastjson's
 * parseObject with a class or a TypeReference. No state is shared between methods, so they can be
 * called in any order on the same response text.
 */
package com.vallatec.fx_hang_qing_library.util_tool;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.vallatec.fx_hang_qing_library.entity.firstpage_entity.CNYExchangeMoney;
import com.vallatec.fx_hang_qing_library.entity.firstpage_entity.CurrentRate;
import com.vallatec.fx_hang_qing_library.entity.firstpage_entity.MoneyEntity;
import com.vallatec.fx_hang_qing_library.entity.international_my.NewUser;
import com.vallatec.fx_hang_qing_library.entity.my.Launcher;
import com.vallatec.fx_hang_qing_library.entity.my.MessageItems;
import com.vallatec.fx_hang_qing_library.entity.my.UserOrder;
import com.vallatec.fx_hang_qing_library.entity.my.UserPrivilege;
import com.vallatec.fx_hang_qing_library.entity.my.UserRole;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import protect.strings.StringDecoder;

public class JsonUtil {
  /**
   * Starts from an empty Launcher, so callers get a non-null object when the input is null, empty
   * or not valid JSON. Only org.json's JSONException is caught, so an exception thrown inside
   * fastjson's parseObject reaches the caller.
   */
  public static Launcher getLauncher(String resStr) {
    Launcher launcher = new Launcher();
    if (resStr != null && !"".equals(resStr)) {
      try {
        JSONObject jsonObject = new JSONObject(resStr);
        // The second-level value must be a JSON object here, because getJSONObject is used, and
        // toString turns it back into text for fastjson. A string or array at that key throws
        // JSONException and leaves the empty Launcher in place.
        String reaponse =  jsonObject.getJSONObject(StringDecoder.decode("NBgZAxIZAw")).getJSONObject(StringDecoder.decode("BRIEAhsD")).toString();
        launcher = JSON.parseObject(reaponse, Launcher.class );
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return launcher;
  }

  /**
   * Returns an empty ArrayList rather than null on missing input or an org.json error, so callers
   * can iterate the result without a null check.
   */
  public static List<MoneyEntity> getMoneyList(String resStr) {
    List<MoneyEntity> courseList = new ArrayList<MoneyEntity>();
    if (resStr != null && !"".equals(resStr)) {
      try {
        JSONObject jsonObject = new JSONObject(resStr);
        // The anonymous TypeReference subclass keeps the element type MoneyEntity, which erasure
        // would otherwise drop, so fastjson builds MoneyEntity elements and not generic JSON
        // objects.
        courseList = JSON.parseObject(jsonObject.getJSONObject(StringDecoder.decode("NBgZAxIZAw")).getString(StringDecoder.decode("BRIEAhsD")), new TypeReference<List<MoneyEntity>>() {
        });
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return courseList;
  }

  /**
   * Follows the same path as getMoneyList and differs from it only in the element type.
   */
  public static List<CNYExchangeMoney> getCNYExchangeList(String resStr) {
    List<CNYExchangeMoney> courseList = new ArrayList<CNYExchangeMoney>();
    if (resStr != null && !"".equals(resStr)) {
      try {
        JSONObject jsonObject = new JSONObject(resStr);
        courseList = JSON.parseObject(jsonObject.getJSONObject(StringDecoder.decode("NBgZAxIZAw")).getString(StringDecoder.decode("BRIEAhsD")), new TypeReference<List<CNYExchangeMoney>>() {
        });
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return courseList;
  }

  /**
   * Returns a default CurrentRate instead of null when the input is missing or the org.json parse
   * fails.
   */
  public static CurrentRate getCurrentRate(String resStr) {
    CurrentRate currentRate = new CurrentRate();
    if (resStr != null && !"".equals(resStr)) {
      try {
        JSONObject jsonObject = new JSONObject(resStr);
        currentRate = JSON.parseObject(jsonObject.getJSONObject(StringDecoder.decode("NBgZAxIZAw")).getString(StringDecoder.decode("BRIEAhsD")), CurrentRate.class);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return currentRate;
  }

  public static List<UserOrder> getUserOrder(String resStr) {
    List<UserOrder> orderList = new ArrayList<UserOrder>();
    if (resStr != null && !"".equals(resStr)) {
      try {
        JSONObject jsonObject = new JSONObject(resStr);
        // This goes one level deeper than the list methods above: the second key must hold an
        // object, and the list text is read from a third key inside that object.
        // getMessageItemList uses the same three-key path.
        orderList = JSON.parseObject(jsonObject.getJSONObject(StringDecoder.decode("NBgZAxIZAw")).getJSONObject(StringDecoder.decode("BRIEAhsD")).getString(StringDecoder.decode("HgMSGgQ")), new TypeReference<List<UserOrder>>() {
        });
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return orderList;
  }

  public static UserPrivilege getUserPrivilege(String resStr) {
    UserPrivilege userPrivilege = new UserPrivilege();
    if (resStr != null && !"".equals(resStr)) {
      try {
        JSONObject jsonObject = new JSONObject(resStr);
        // Unlike getLauncher, this reads the second-level value with getString, so the value is
        // not checked as a JSON object before fastjson parses it.
        String reaponse =  jsonObject.getJSONObject(StringDecoder.decode("NBgZAxIZAw")).getString(StringDecoder.decode("BRIEAhsD")).toString();
        userPrivilege = JSON.parseObject(reaponse, UserPrivilege.class );
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return userPrivilege;
  }

  /**
   * The string getters return null, not an empty string, when the input is missing or any key on
   * the path is absent, so callers must check for null.
   */
  public static String getTotalNum(String resStr) {
    String totalNum = null;
    if (resStr != null && !"".equals(resStr)) {
      try {
        JSONObject jsonObject = new JSONObject(resStr);
        // Reads a third key inside the object under the second key. A missing key at any of the
        // three levels throws JSONException and leaves the result null.
        totalNum = jsonObject.getJSONObject(StringDecoder.decode("NBgZAxIZAw")).getJSONObject(StringDecoder.decode("BRIEAhsD")).getString(StringDecoder.decode("AxgDFhs"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return totalNum;
  }

  public static String getMsg(String resStr) {
    String msg = null;
    if (resStr != null && !"".equals(resStr)) {
      try {
        JSONObject jsonObject = new JSONObject(resStr);
        msg = jsonObject.getJSONObject(StringDecoder.decode("NBgZAxIZAw")).getString(StringDecoder.decode("GhIEBBYQEg"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return msg;
  }


  public static String getImgUrl(String resStr) {
    String imgUrl = null;
    if (resStr != null && !"".equals(resStr)) {
      try {
        JSONObject jsonObject = new JSONObject(resStr);
        imgUrl = jsonObject.getJSONObject(StringDecoder.decode("NBgZAxIZAw")).getJSONObject(StringDecoder.decode("BRIEAhsD")).getString(StringDecoder.decode("AgUb"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return imgUrl;
  }

  public static String getSuccess(String resStr) {
    String result = null;
    if (resStr != null && !"".equals(resStr)) {
      try {
        JSONObject jsonObject = new JSONObject(resStr);
        // Reads its key directly from the top-level object, not from the object under the second
        // key.
        result = jsonObject.getJSONObject(StringDecoder.decode("NBgZAxIZAw")).getString(StringDecoder.decode("BAIUFBISEw"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  /**
   * Reads the same key by the same path as getMsg, so the two methods return the same value for
   * any input.
   */
  public static String getMessage(String resStr) {
    String result = null;
    if (resStr != null && !"".equals(resStr)) {
      try {
        JSONObject jsonObject = new JSONObject(resStr);
        result = jsonObject.getJSONObject(StringDecoder.decode("NBgZAxIZAw")).getString(StringDecoder.decode("GhIEBBYQEg"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  /**
   * getAppLockState and getAppLockPwd read two different keys from the same nested object, so one
   * response text can serve both calls.
   */
  public static String getAppLockState(String resStr) {
    String substr = null;
    if (resStr != null && !"".equals(resStr)) {
      try {
        JSONObject jsonObject = new JSONObject(resStr);
        substr = jsonObject.getJSONObject(StringDecoder.decode("NBgZAxIZAw")).getJSONObject(StringDecoder.decode("BRIEAhsD")).getString(StringDecoder.decode("EhkWFRsSEw"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return substr;
  }

  public static String getAppLockPwd(String resStr) {
    String substr = null;
    if (resStr != null && !"".equals(resStr)) {
      try {
        JSONObject jsonObject = new JSONObject(resStr);
        substr = jsonObject.getJSONObject(StringDecoder.decode("NBgZAxIZAw")).getJSONObject(StringDecoder.decode("BRIEAhsD")).getString(StringDecoder.decode("BxYEBAAYBRM"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return substr;
  }


  /**
   * Returns the value under the second key as text without passing it to fastjson, for callers
   * that handle the parsing themselves.
   */
  public static String getResult(String resStr) {
    String result = null;
    if (resStr != null && !"".equals(resStr)) {
      try {
        JSONObject jsonObject = new JSONObject(resStr);
        result = jsonObject.getJSONObject(StringDecoder.decode("NBgZAxIZAw")).getString(StringDecoder.decode("BRIEAhsD"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  public static NewUser getNewUserInfo(String resStr) {
    NewUser newUser = new NewUser();
    if (resStr != null && !"".equals(resStr)) {
      try {
        JSONObject jsonObject = new JSONObject(resStr);
        newUser = JSON.parseObject(jsonObject.getJSONObject(StringDecoder.decode("NBgZAxIZAw")).getString(StringDecoder.decode("BRIEAhsD")).toString(), NewUser.class);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    return newUser;
  }

  /**
   * If fastjson cannot map the text to a UserRole list, its exception is not caught here and
   * reaches the caller.
   */
  public static List<UserRole> getUserRoleList(String resStr){
    List<UserRole> list = new ArrayList<>();
    if (resStr != null && !"".equals(resStr)) {
      try {
        JSONObject jsonObject = new JSONObject(resStr);
        list = JSON.parseObject(jsonObject.getJSONObject(StringDecoder.decode("NBgZAxIZAw")).getString(StringDecoder.decode("BRIEAhsD")).toString(), new TypeReference<List<UserRole>>() {});
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return list;
  }

    public static List<MessageItems> getMessageItemList(String  resStr){
      List<MessageItems> messageItemsList = new ArrayList<>();
        if(resStr != null && !"".equals(resStr)){
          try {
            JSONObject jsonObject = new JSONObject(resStr);
            // The path is top-level key, then second-key object, then a third key holding the list
            // text, matching getUserOrder.
            messageItemsList = JSON.parseObject(jsonObject.getJSONObject(StringDecoder.decode("NBgZAxIZAw")).getJSONObject(StringDecoder.decode("BRIEAhsD")).getString(StringDecoder.decode("HgMSGgQ")).toString(), new TypeReference< List<MessageItems> >(){} );
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        return messageItemsList;
    }
}
