/*
 * Static helpers that read single values or mapped entities from server replies shaped as an
 * object with a Content member, whose result, message and succeed fields hold the payload. Each
 * helper parses the text with org.json and walks down to the wanted member. It then either reads
 * that member with getString, or turns it back into text and maps it onto an entity class with
 * fastjson. Null or empty input, and org.json errors such as a missing key, give a default: a new
 * entity, an empty list, or null for strings. fastjson's own errors are unchecked and are not
 * caught here.
 */
package com.braredex.foreignexchangeeye.util_tool;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.braredex.foreignexchangeeye.entity.my.Launcher;
import com.braredex.foreignexchangeeye.entity.my.MessageItems;
import com.braredex.foreignexchangeeye.entity.my.UserPrivilege;
import com.braredex.foreignexchangeeye.entity.my.UserRole;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    ///************
/////             App 开屏信息相关                                 *
///////             ************/
    public static Launcher getLauncher(String str) {
        // Starts as an empty Launcher, which is returned unchanged for empty input or when
        // Content.result is missing or is not an object.
        Launcher launcher = new Launcher();
        if (str == null || "".equals(str)) {
            return launcher;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONObject jsonObject2 = jsonObject.getJSONObject("Content");
            JSONObject jsonObject3 = jsonObject2.getJSONObject("result");
            String jsonstr = jsonObject3.toString();
            // The result object is turned back into text so that fastjson can map it onto
            // Launcher's fields.
            launcher = JSON.parseObject(jsonstr, Launcher.class);
        } catch (JSONException e) {
        }

        // Unlike the other helpers, a parse error here is dropped without printing a stack trace.
        return launcher;
    }


    ///*************************************************************************************************
/////              获取App 用户权限相关                                *
///////******************************************************************************************

    public static UserPrivilege getUserPrivilege(String content) {
        UserPrivilege userPrivilege = new UserPrivilege();
        if (content == null || "".equals(content)) {
            return userPrivilege;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONObject Content = jsonObject.getJSONObject("Content");
            // Android's getString also accepts an object value and returns its JSON text:
            // {"Content":{"result":{"a":1}}} yields {"a":1}, which fastjson then maps onto
            // UserPrivilege.
            String result = Content.getString("result");
            userPrivilege = JSON.parseObject(result.toString(), UserPrivilege.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userPrivilege;
    }

    /***************
     * list相关
     ***********************/
    public static String getTotalNum(String str) {
        String total = null;
        if (str == null || "".equals(str)) {
            return total;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONObject jsonObject2 = jsonObject.getJSONObject("Content");
            JSONObject jsonObject3 = jsonObject2.getJSONObject("result");
            // The value comes back as text even when the server sends a number:
            // {"Content":{"result":{"total":25}}} gives "25".
            total = jsonObject3.getString("total");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return total;
    }

    public static String getMsg(String str) {
        String message = null;
        if (str == null || "".equals(str)) {
            return message;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONObject jsonObject2 = jsonObject.getJSONObject("Content");
            // Reads Content.message, the same path that getMessage reads.
            message = jsonObject2.getString("message");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    public static String getImgUrl(String str) {
        String url = null;
        if (str == null || "".equals(str)) {
            return url;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONObject jsonObject2 = jsonObject.getJSONObject("Content");
            JSONObject jsonObject3 = jsonObject2.getJSONObject("result");
            url = jsonObject3.getString("url");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

    public static String getSuccess(String str) {
        String success = null;
        if (str == null || "".equals(str)) {
            return success;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONObject jsonObject2 = jsonObject.getJSONObject("Content");
            // The key is succeed, and a boolean true comes back as the string "true", so callers
            // compare text.
            success = jsonObject2.getString("succeed");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success;
    }

    public static String getMessage(String str) {
        String message = null;
        if (str == null || "".equals(str)) {
            return message;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONObject jsonObject2 = jsonObject.getJSONObject("Content");
            message = jsonObject2.getString("message");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    public static String getAppLockState(String str) {
        String enabled = null;

        if (str == null || "".equals(str)) {
            return enabled;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONObject Content = jsonObject.getJSONObject("Content");
            JSONObject result = Content.getJSONObject("result");
            // A boolean false comes back as the string "false".
            enabled = result.getString("enabled");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return enabled;
    }

    public static String getAppLockPwd(String str) {
        String password = null;

        if (str == null || "".equals(str)) {
            return password;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONObject Content = jsonObject.getJSONObject("Content");
            JSONObject result = Content.getJSONObject("result");
            // Null when the input is empty or Content.result.password is missing.
            password = result.getString("password");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return password;
    }

    public static String getResult(String str) {
        String result = null;

        if (str == null || "".equals(str)) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONObject Content = jsonObject.getJSONObject("Content");
            // Returns Content.result as raw text whatever its JSON type, for callers that parse it
            // themselves.
            result = Content.getString("result");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static UserInfo getUserInfo(String str) {
        UserInfo userInfolist = new UserInfo();
        if (str == null || "".equals(str)) {
            return userInfolist;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONObject Content = jsonObject.getJSONObject("Content");
            String result = Content.getString("result");
            userInfolist = JSON.parseObject(result.toString(), UserInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userInfolist;
    }


    public static List<UserRole> getUserRoleList(String str) {
        // The empty list is returned for blank input or when Content.result is missing.
        List<UserRole> roleList = new ArrayList<>();
        if (str == null || "".equals(str)) {
            return roleList;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONObject Content = jsonObject.getJSONObject("Content");
            String result = Content.getString("result");
            // The anonymous TypeReference subclass keeps the List<UserRole> element type at
            // runtime, so fastjson builds UserRole objects from what is expected to be a JSON
            // array.
            roleList = JSON.parseObject(result.toString(),
                    new TypeReference<List<UserRole>>() {
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return roleList;
    }


    public static List<MessageItems> getMessageItemList(String str) {
        List<MessageItems> messageList = new ArrayList<>();
        if (str == null || "".equals(str)) {
            return messageList;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONObject Content = jsonObject.getJSONObject("Content");
            JSONObject result = Content.getJSONObject("result");
            // Here the array sits one level deeper than in getUserRoleList, under
            // Content.result.items.
            String items = result.getString("items");

            messageList = JSON.parseObject(items.toString(),
                    new TypeReference<List<MessageItems>>() {
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messageList;
    }


}
