/*
 * Loads a remote key/value configuration and turns selected entries into settings on DimManager.
 * The singleton's constructor starts the request through RequestHelper and passes two maps to
 * applyConfig: the one the call returns and any map handed to the listener's onConfig. applyConfig
 * reads six keys, each in its own try block. The list-valued keys are split on two delimiters, and
 * their name parts are expanded through expandKeys, which maps a recognised name to one or more
 * fixed keys and an unrecognised one to an empty list. Every result is written as a string with
 * DimManager.set(path, key, value).
 */
package com.getui.gtc.core.dimconfig;

import android.util.Base64;

import com.getui.gtc.request.ConfigListener;
import com.getui.gtc.request.RequestHelper;
import com.getui.gtc.core.logging.Logger2;
import com.getui.gtc.dim.DimManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import protect.strings.StringDecoder;

/**
 * Cannot be instantiated from outside; the only instance is the one InstanceHolder builds.
 */
public final class DimConfigLoader {

  /**
   * Runs once, when InstanceHolder is initialised, so the first call to getInstance is what starts
   * the configuration request.
   */
  private DimConfigLoader() {
    // If the map returned here is null or empty, applyConfig returns without writing anything.
    applyConfig(RequestHelper.requestWithFailover(new ConfigListener() {

      @Override
      public final void onConfig(Map<String, String> param, Map<String, String> result) {
        applyConfig(result);
      }

      // Nothing is reverted or retried on failure, so values already written to DimManager stay in
      // place.
      @Override
      public final void onFailure(String msg) {
      }
    }));
  }

  /**
   * Initialization-on-demand holder: the JVM initialises this class on its first use, and class
   * initialisation is serialised, so concurrent first calls still share one instance.
   */
  public static final class InstanceHolder {
    private static final DimConfigLoader instance = new DimConfigLoader();

    public static DimConfigLoader getInstance() {
      return instance;
    }
  }

  /**
   * A malformed value for one key is logged and skipped without affecting the other keys. Inside a
   * list-valued key, though, the first bad entry ends that key's loop, and entries before it have
   * already been written.
   */
  static void applyConfig(Map<String, String> configMap) {
    // PATH_DIM and PATH_GID serve as both path and key for the two single-value settings written
    // further down.
    String PATH_DIM = StringDecoder.decode("Ex4aWkVaRVpCWkY");
    String PATH_GID = StringDecoder.decode("Ex4aWkVaRVpDWkY");
    String KEY_DIM_ENABLED = StringDecoder.decode("BBMcWRADFFkTHhpZFBgaBxsSD1kHGBseFA4");
    String KEY_GID_ENABLED = StringDecoder.decode("BBMcWRADFFkTHhpZFhtZAxIUHygHGBseFA4");
    String KEY_TASK_SWITCH = StringDecoder.decode("BBMcWRADFFkTHhpZBRgaWRoWB1kSDwMSGQQeGBk");
    String KEY_MAX_PV = StringDecoder.decode("BBMcWRADFFkTHhpZBA4EWRQWGxtZEhkWFRsS");
    String KEY_DETAIL_TIME = StringDecoder.decode("BBMcWRADFFkTHhpZBAMYBRYQElkBFhseE1kDHhoS");
    String KEY_SUMMARY_TIME = StringDecoder.decode("BBMcWRADFFkTHhpZBRYaWQEWGx4TWQMeGhI");
    // DELIMITER_OUTER separates entries and DELIMITER_INNER separates names from a number.
    // String.split treats both as regular expressions.
    String DELIMITER_OUTER = StringDecoder.decode("Ww");
    String DELIMITER_INNER = StringDecoder.decode("TQ");

    // The names above are decoded on every call, but nothing is written for a null or empty map.
    if (configMap == null || configMap.size() <= 0) {
      return;
    }

    try {
      if (configMap.containsKey(KEY_SUMMARY_TIME)) {
        // An empty value still splits into one empty entry, which reaches Long.parseLong and
        // throws NumberFormatException.
        for (String s : configMap.get(KEY_SUMMARY_TIME).split(DELIMITER_OUTER)) {
          // An entry of the form names, inner delimiter, number applies the number to every
          // expanded name, and parts after the second are ignored. A bare number goes to the
          // default name instead.
          if (s.contains(DELIMITER_INNER)) {
            String[] temp = s.split(DELIMITER_INNER);
            // An unrecognised name expands to an empty list, so the number is still parsed but
            // nothing is written for this entry.
            List<String> taskNames = expandKeys(temp[0]);
            // If the entry ends with the inner delimiter, split drops the empty tail and temp[1]
            // throws ArrayIndexOutOfBoundsException.
            long millis = Long.parseLong(temp[1]);

            for (String t : taskNames) {
              // The number is multiplied by 1000 before it is stored, so "30" is written as
              // "30000". Values above Long.MAX_VALUE / 1000 wrap around without an error.
              DimManager.getInstance().set(StringDecoder.decode("Ex4aWkVaRVpGWkY"), t, String.valueOf(millis * 1000));
            }
          } else {
            long millis = Long.parseLong(s);
            String defaultTaskName = StringDecoder.decode("Ex4aWkVaRVpGWkY");
            // One decoded string serves as both path and key here, and it is the same path used
            // for the named entries above.
            DimManager.getInstance().set(defaultTaskName, defaultTaskName, String.valueOf(millis * 1000));
          }
        }
      }
    } catch (Throwable e) {
      Logger2.log(e);
    }
    try {
      if (configMap.containsKey(KEY_DETAIL_TIME)) {
        // Same entry format, 1000 scaling and failure behaviour as the previous block, written
        // under a different path.
        for (String s : configMap.get(KEY_DETAIL_TIME).split(DELIMITER_OUTER)) {
          if (s.contains(DELIMITER_INNER)) {
            String[] temp = s.split(DELIMITER_INNER);
            List<String> taskNames = expandKeys(temp[0]);
            long millis = Long.parseLong(temp[1]);

            for (String t : taskNames) {
              DimManager.getInstance().set(StringDecoder.decode("Ex4aWkVaRVpFWkY"), t, String.valueOf(millis * 1000));
            }
          } else {
            long millis = Long.parseLong(s);
            String defaultTaskName = StringDecoder.decode("Ex4aWkVaRVpFWkY");
            DimManager.getInstance().set(defaultTaskName, defaultTaskName, String.valueOf(millis * 1000));
          }
        }
      }
    } catch (Throwable e) {
      Logger2.log(e);
    }
    try {
      if (configMap.containsKey(KEY_MAX_PV)) {
        for (String s : configMap.get(KEY_MAX_PV).split(DELIMITER_OUTER)) {
          if (s.contains(DELIMITER_INNER)) {
            String[] temp = s.split(DELIMITER_INNER);
            List<String> taskNames = expandKeys(temp[0]);
            // Stored without scaling. parseInt rejects numbers outside the int range with
            // NumberFormatException, which ends this block.
            int maxCount = Integer.parseInt(temp[1]);

            for (String t : taskNames) {
              DimManager.getInstance().set(StringDecoder.decode("Ex4aWkVaRVpEWkY"), t, String.valueOf(maxCount));
            }
          } else {
            // A bare count applies to the default name, which again serves as both path and key.
            int maxCount = Integer.parseInt(s);
            String defaultTaskName = StringDecoder.decode("Ex4aWkVaRVpEWkY");
            DimManager.getInstance().set(defaultTaskName, defaultTaskName, String.valueOf(maxCount));
          }
        }
      }
    } catch (Throwable e) {
      Logger2.log(e);
    }
    try {
      if (configMap.containsKey(KEY_TASK_SWITCH)) {
        String taskSwitch = configMap.get(KEY_TASK_SWITCH);

        // The raw value is stored unparsed, with PATH_GID as both path and key.
        DimManager.getInstance().set(PATH_GID, PATH_GID, taskSwitch);
      }
    } catch (Throwable e) {
      Logger2.log(e);
    }

    try {
      if (configMap.containsKey(KEY_GID_ENABLED)) {
        String gidEnabled = configMap.get(KEY_GID_ENABLED);

        // The raw value is stored unparsed, with PATH_DIM as both path and key.
        DimManager.getInstance().set(PATH_DIM, PATH_DIM, gidEnabled);
      }
    } catch (Throwable e) {
      Logger2.log(e);
    }

    try {
      if (configMap.containsKey(KEY_DIM_ENABLED)) {
        for (String s : configMap.get(KEY_DIM_ENABLED).split(DELIMITER_OUTER)) {
          // Each entry is split on a third separator into a group part and a task part. An entry
          // without that separator has no temp[1], and the next line throws and ends this block.
          String[] temp = s.split(StringDecoder.decode("VA"));

          List<String> gidList = expandKeys(temp[0]);
          // The task part is split on the inner delimiter, and each piece is expanded on its own.
          String[] taskNames = temp[1].split(DELIMITER_INNER);

          StringBuilder taskBuilder = new StringBuilder();
          for (String taskName : taskNames) {
            for (String t : expandKeys(taskName)) {
              // Every expanded name is followed by the outer delimiter, so the stored string ends
              // with one. For example, pieces expanding to one name and to two names give three
              // names, each followed by a delimiter.
              taskBuilder.append(t).append(DELIMITER_OUTER);
            }
          }

          // Every expanded group receives the same task string, and an unrecognised group part
          // writes nothing.
          for (String g : gidList) {
            DimManager.getInstance().set(StringDecoder.decode("Ex4aWkVaRVpBWkY"), g, taskBuilder.toString());
          }
        }
      }
    } catch (Throwable e) {
      Logger2.log(e);
    }
  }

  /**
   * Returns a new mutable list on each call, holding the fixed keys for a recognised name, or an
   * empty list when the encoded name matches no case.
   */
  private static List<String> expandKeys(String keys) {
    List<String> result = new ArrayList<>();
    // getBytes uses the platform default charset. NO_WRAP keeps the Base64 output on one line so
    // it can equal the single-line strings compared below.
    String enc = Base64.encodeToString(keys.getBytes(), Base64.NO_WRAP);

    // Map the Base64 form of the key to its group index; -1 when unknown
    int index = -1;
    // Each hash case is confirmed with equals, so an input that only shares a hash value keeps
    // index -1.
    switch (enc.hashCode()) {
      case -2095750756:
        if (enc.equals(StringDecoder.decode("LkUhBBUxTgcVGi0BL0VCGxMASko"))) {
          index = 36;
        }
        break;
      case -2048226647:
        if (enc.equals(StringDecoder.decode("FRohRxNFTg4WAEpK"))) {
          index = 25;
        }
        break;
      case -1767879989:
        if (enc.equals(StringDecoder.decode("FSAxAhMgLR8uRCVGFBohDg"))) {
          index = 22;
        }
        break;
      case -1762514687:
        if (enc.equals(StringDecoder.decode("FUUxBy02Sko"))) {
          index = 16;
        }
        break;
      case -1464199328:
        if (enc.equals(StringDecoder.decode("FiA5HRYgJREVIDEHFRBKSg"))) {
          index = 9;
        }
        break;
      case -1400038172:
        if (enc.equals(StringDecoder.decode("FSAxHS9EEwQuIEMA"))) {
          index = 13;
        }
        break;
      case -1337142239:
        if (enc.equals(StringDecoder.decode("FiBGGxYmSko"))) {
          index = 0;
        }
        break;
      case -1337139108:
        if (enc.equals(StringDecoder.decode("FiBGGxYjMko"))) {
          index = 2;
        }
        break;
      case -1337138984:
        if (enc.equals(StringDecoder.decode("FiBGGxYjPko"))) {
          index = 3;
        }
        break;
      case -1324212945:
        if (enc.equals(StringDecoder.decode("FiBGDRYmSko"))) {
          index = 4;
        }
        break;
      case -1324209814:
        if (enc.equals(StringDecoder.decode("FiBGDRYjMko"))) {
          index = 6;
        }
        break;
      case -1324209690:
        if (enc.equals(StringDecoder.decode("FiBGDRYjPko"))) {
          index = 7;
        }
        break;
      case -1218674678:
        if (enc.equals(StringDecoder.decode("LiAlRS0vPUcWLzkHFRoTERYgJko"))) {
          index = 18;
        }
        break;
      case -1217318981:
        if (enc.equals(StringDecoder.decode("E0UbGhYhTg0uRTECL0UPBxREJko"))) {
          index = 32;
        }
        break;
      case -1033769178:
        if (enc.equals(StringDecoder.decode("FEUhDhYgMQQvRUJGFSA9GxQQSko"))) {
          index = 15;
        }
        break;
      case -997367387:
        if (enc.equals(StringDecoder.decode("FTBOHS4vJQcVRUIRLUQ1DQ"))) {
          index = 29;
        }
        break;
      case -814408606:
        if (enc.equals(StringDecoder.decode("E0UbGhYhTgcVGi0B"))) {
          index = 31;
        }
        break;
      case -811004243:
        if (enc.equals(StringDecoder.decode("E0UbGhYhTgMuIDpK"))) {
          index = 33;
        }
        break;
      case -508737516:
        if (enc.equals(StringDecoder.decode("FiA5HRYgJko"))) {
          index = 8;
        }
        break;
      case -508737457:
        if (enc.equals(StringDecoder.decode("FiA5HRYgJg8"))) {
          index = 10;
        }
        break;
      case -508737456:
        if (enc.equals(StringDecoder.decode("FiA5HRYgJg4"))) {
          index = 11;
        }
        break;
      case -367876355:
        if (enc.equals(StringDecoder.decode("FTBOHS4vJQcVRUIRFRohRxNFTg4WAEpK"))) {
          index = 30;
        }
        break;
      case -17088614:
        if (enc.equals(StringDecoder.decode("Fi81RTk2Sko"))) {
          index = 27;
        }
        break;
      case -17052096:
        if (enc.equals(StringDecoder.decode("Fi81RTkQSko"))) {
          index = 28;
        }
        break;
      case 2976371:
        if (enc.equals(StringDecoder.decode("Fi82Sg"))) {
          index = 26;
        }
        break;
      case 3001790:
        if (enc.equals(StringDecoder.decode("FEQbDQ"))) {
          index = 23;
        }
        break;
      case 3005401:
        if (enc.equals(StringDecoder.decode("FSAxHQ"))) {
          index = 12;
        }
        break;
      case 3055941:
        if (enc.equals(StringDecoder.decode("FBpOAw"))) {
          index = 21;
        }
        break;
      case 79802473:
        if (enc.equals(StringDecoder.decode("Li81AC9FDwcURCURLhkbERUwTh0uIA8RLTAbDhQASko"))) {
          index = 39;
        }
        break;
      case 142694456:
        if (enc.equals(StringDecoder.decode("Li81AC9FDwcURCURLhkbES5FTgMUMA8bEjFOABVFDwcuRBxK"))) {
          index = 41;
        }
        break;
      case 193136789:
        if (enc.equals(StringDecoder.decode("LkUhBBU2Sko"))) {
          index = 34;
        }
        break;
      case 261839736:
        if (enc.equals(StringDecoder.decode("LkUhBBUxTgcVGi0B"))) {
          index = 35;
        }
        break;
      case 308427546:
        if (enc.equals(StringDecoder.decode("LkUxDhQaGxsUEEpK"))) {
          index = 24;
        }
        break;
      case 633576810:
        if (enc.equals(StringDecoder.decode("FSBOHC0gAEo"))) {
          index = 20;
        }
        break;
      case 1148798111:
        if (enc.equals(StringDecoder.decode("FSAxHS9FMQQVNkpK"))) {
          index = 14;
        }
        break;
      case 1321129970:
        if (enc.equals(StringDecoder.decode("Li81AC9FDwcURCURLhkbERQvIRsUGRsRFiBCRy0gQkc"))) {
          index = 37;
        }
        break;
      case 1396586978:
        if (enc.equals(StringDecoder.decode("Li81AC9FDwcURCURLhkbERQwRhEVMBsNEzZKSg"))) {
          index = 40;
        }
        break;
      case 1444607276:
        if (enc.equals(StringDecoder.decode("Li81AC9FDwcURCURLhkbERYgQg0TMDEEFTAhHC9ENR8uRQMfLUUiSg"))) {
          index = 38;
        }
        break;
      case 1550084458:
        if (enc.equals(StringDecoder.decode("Lhk9HxUaJko"))) {
          index = 19;
        }
        break;
      case 1550874440:
        if (enc.equals(StringDecoder.decode("FiBGGxYhTgMuIBsC"))) {
          index = 1;
        }
        break;
      case 1846142911:
        if (enc.equals(StringDecoder.decode("LiBCHBQaTgctMU4HLTZKSg"))) {
          index = 17;
        }
        break;
      case 2016315734:
        if (enc.equals(StringDecoder.decode("FiBGDRYhTgMuIBsC"))) {
          index = 5;
        }
        break;
      default:
        break;
    }

    // Groups either return directly or pick a single key that is added after the switch
    String key = StringDecoder.decode("Ex4aWkVaRlpGTlpF");
    // Index -1 reaches default and returns the empty list. A case that breaks without assigning
    // key, as 36 does, appends this initial key after the switch.
    switch (index) {
      // Case 0 returns three keys. Cases 1 and 3 return the first and third of them alone, and
      // case 2 picks the second through key.
      case 0:
        result.add(StringDecoder.decode("Ex4aWkVaRlpGWkY"));
        result.add(StringDecoder.decode("Ex4aWkVaRlpGWkQ"));
        result.add(StringDecoder.decode("Ex4aWkVaRlpGWkM"));
        return result;
      case 1:
        result.add(StringDecoder.decode("Ex4aWkVaRlpGWkY"));
        return result;
      case 2:
        key = StringDecoder.decode("Ex4aWkVaRlpGWkQ");
        break;
      case 3:
        result.add(StringDecoder.decode("Ex4aWkVaRlpGWkM"));
        return result;
      // Case 4 adds two keys and falls into case 7, giving three keys in all. Cases 5, 6 and 7
      // each give just one of those three.
      case 4:
        result.add(StringDecoder.decode("Ex4aWkVaRlpFWkY"));
        result.add(StringDecoder.decode("Ex4aWkVaRlpFWkQ"));
        // falls through
      case 7:
        result.add(StringDecoder.decode("Ex4aWkVaRlpFWkM"));
        return result;
      case 5:
        result.add(StringDecoder.decode("Ex4aWkVaRlpFWkY"));
        return result;
      case 6:
        result.add(StringDecoder.decode("Ex4aWkVaRlpFWkQ"));
        return result;
      // Case 8 falls into case 11, giving three keys. Cases 9, 10 and 11 each give one of those
      // three.
      case 8:
        result.add(StringDecoder.decode("Ex4aWkVaRlpBWkY"));
        result.add(StringDecoder.decode("Ex4aWkVaRlpBWkQ"));
        // falls through
      case 11:
        result.add(StringDecoder.decode("Ex4aWkVaRlpBWkM"));
        return result;
      case 9:
        result.add(StringDecoder.decode("Ex4aWkVaRlpBWkY"));
        return result;
      case 10:
        result.add(StringDecoder.decode("Ex4aWkVaRlpBWkQ"));
        return result;
      // Case 12 falls into case 14 and gives two keys. Cases 13 and 14 each give one.
      case 12:
        result.add(StringDecoder.decode("Ex4aWkVaRlpEWkY"));
        // falls through
      case 14:
        result.add(StringDecoder.decode("Ex4aWkVaRlpEWkU"));
        return result;
      case 13:
        result.add(StringDecoder.decode("Ex4aWkVaRlpEWkY"));
        return result;
      // Cases from here to 25 only choose key, so each yields exactly one entry through the add
      // after the switch.
      case 15:
        key = StringDecoder.decode("Ex4aWkVaRlpDWkY");
        break;
      case 16:
        key = StringDecoder.decode("Ex4aWkVaRlpCWkY");
        break;
      case 17:
        key = StringDecoder.decode("Ex4aWkVaRlpAWkY");
        break;
      case 18:
        key = StringDecoder.decode("Ex4aWkVaRlpPWkY");
        break;
      case 19:
        key = StringDecoder.decode("Ex4aWkVaRlpOWkY");
        break;
      case 20:
        key = StringDecoder.decode("Ex4aWkVaRlpGR1pG");
        break;
      case 21:
        key = StringDecoder.decode("Ex4aWkVaRlpGRlpG");
        break;
      case 22:
        key = StringDecoder.decode("Ex4aWkVaRlpGRVpG");
        break;
      case 23:
        key = StringDecoder.decode("Ex4aWkVaRlpGRFpG");
        break;
      case 24:
        key = StringDecoder.decode("Ex4aWkVaRlpGQ1pG");
        break;
      case 25:
        key = StringDecoder.decode("Ex4aWkVaRlpGQlpG");
        break;
      // Case 26 falls into case 28 and gives two keys. Cases 27 and 28 each give one.
      case 26:
        result.add(StringDecoder.decode("Ex4aWkVaRlpGQVpG"));
        // falls through
      case 28:
        result.add(StringDecoder.decode("Ex4aWkVaRlpGQVpF"));
        return result;
      case 27:
        result.add(StringDecoder.decode("Ex4aWkVaRlpGQVpG"));
        return result;
      case 29:
        key = StringDecoder.decode("Ex4aWkVaRlpGQFpG");
        break;
      case 30:
        key = StringDecoder.decode("Ex4aWkVaRlpGQFpF");
        break;
      case 31:
        key = StringDecoder.decode("Ex4aWkVaRlpGT1pG");
        break;
      case 32:
        key = StringDecoder.decode("Ex4aWkVaRlpGT1pF");
        break;
      case 33:
        key = StringDecoder.decode("Ex4aWkVaRlpGT1pE");
        break;
      // Case 34 adds this value and then breaks, so the add after the switch also appends the
      // initial key, giving two entries. Case 35 returns the same value alone.
      case 34:
        result.add(StringDecoder.decode("Ex4aWkVaRlpGTlpG"));
        break;
      case 35:
        result.add(StringDecoder.decode("Ex4aWkVaRlpGTlpG"));
        return result;
      case 36:
        break;
      // Cases 37 to 41 each choose one key, added after the switch.
      case 37:
        key = StringDecoder.decode("Ex4aWkVaRlpFRlpG");
        break;
      case 38:
        key = StringDecoder.decode("Ex4aWkVaRlpFRlpF");
        break;
      case 39:
        key = StringDecoder.decode("Ex4aWkVaRlpFRlpE");
        break;
      case 40:
        key = StringDecoder.decode("Ex4aWkVaRlpFRlpC");
        break;
      case 41:
        key = StringDecoder.decode("Ex4aWkVaRlpFRlpD");
        break;
      default:
        return result;
    }
    // Reached only by cases that break, and exactly one key is appended here, whether chosen above
    // or left at its initial value.
    result.add(key);
    return result;
  }
}
