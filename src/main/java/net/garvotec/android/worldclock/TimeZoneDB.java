/*
 * Builds, once per process, a sorted list of selectable time zone names and turns a chosen name
 * back into an ID that TimeZone understands. The constructor fills an alias table that maps city,
 * province and base names to real IDs. It then filters the platform's IDs and merges both sets
 * into one sorted, duplicate-free array. getAvailableTimeZones hands out that array, and
 * convertTimeZone maps an entry from it to the ID to use. The alias table must be complete before
 * the merge, because its keys are copied into the list only once.
 */
package net.garvotec.android.worldclock;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

public class TimeZoneDB {
  /**
   * Created eagerly, so class initialization runs the constructor exactly once, and the list
   * exists before any caller asks for it.
   */
  private static TimeZoneDB instance = new TimeZoneDB();
  /**
   * Keys are names shown in the list and values are the IDs handed out for them. Lookups are exact
   * string matches, so a key only converts when the selected name is character-for-character
   * identical.
   */
  private Map<String, String> timeZonesAliases = new HashMap<String, String>();
  /**
   * Assigned only at the end of the constructor, from the merged TreeSet, so it is sorted in
   * natural String order.
   */
  private String[] timeZones;

  private TimeZoneDB() {
    timeZonesAliases.put("America/Portland_(OR)", "America/Los_Angeles");

    timeZonesAliases.put("Asia/Anhui", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Beijing", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Chongqing", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Fujian", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Gansu", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Guangdong", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Guangxi", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Guizhou", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Hainan", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Hebei", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Heilongjiang", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Henan", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Hubei", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Hunan", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Jiangsu", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Jiangxi", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Jilin", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Liaoning", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Nei_Monggol", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Ningxia", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Qinghai", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Shaanxi", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Shandong", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Shanxi", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Sichuan", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Tianjin", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Xinjiang_Uygur", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Xizang", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Yunnan", "Asia/Shanghai");
    timeZonesAliases.put("Asia/Zhejiang", "Asia/Shanghai");

    timeZonesAliases.put("Asia/Mumbai ", "Asia/Kolkata");
    timeZonesAliases.put("Asia/New_Delhi ", "Asia/Kolkata");
    timeZonesAliases.put("Asia/Lucknow ", "Asia/Kolkata");
    timeZonesAliases.put("Asia/Patna ", "Asia/Kolkata");
    timeZonesAliases.put("Asia/Hyderabad ", "Asia/Kolkata");
    timeZonesAliases.put("Asia/Bhopal ", "Asia/Kolkata");
    timeZonesAliases.put("Asia/Chennai", "Asia/Kolkata");
    timeZonesAliases.put("Asia/Jaipur", "Asia/Kolkata");
    timeZonesAliases.put("Asia/Bengaluru", "Asia/Kolkata");
    timeZonesAliases.put("Asia/Bangalore", "Asia/Kolkata");
    timeZonesAliases.put("Asia/Gandhinagar", "Asia/Kolkata");
    timeZonesAliases.put("Asia/Bhubaneswar", "Asia/Kolkata");

    // Alias values are returned as they stand: the sign flip in convertTimeZone applies only to
    // inputs that start with Etc/GMT, so Africa/Cairo yields Etc/GMT-2 unchanged, which in the
    // POSIX sign convention of Etc IDs means two hours ahead of GMT.
    timeZonesAliases.put("Africa/Cairo", "Etc/GMT-2");
    timeZonesAliases.put("Asia/Dhaka", "Etc/GMT-6");

    timeZonesAliases.put("America/Washington_DC", "US/Eastern");
    timeZonesAliases.put("America/Hartford", "US/Eastern");
    timeZonesAliases.put("America/Bridgeport", "US/Eastern");
    timeZonesAliases.put("America/Dover", "US/Eastern");
    timeZonesAliases.put("America/Wilmington", "US/Eastern");
    timeZonesAliases.put("America/Atlanta", "US/Eastern");
    timeZonesAliases.put("America/Augusta", "US/Eastern");
    timeZonesAliases.put("America/Portland_(ME)", "US/Eastern");
    timeZonesAliases.put("America/Annapolis", "US/Eastern");
    timeZonesAliases.put("America/Baltimore", "US/Eastern");
    timeZonesAliases.put("America/Boston", "US/Eastern");
    timeZonesAliases.put("America/Concord", "US/Eastern");
    timeZonesAliases.put("America/Manchester", "US/Eastern");
    timeZonesAliases.put("America/Trenton", "US/Eastern");
    timeZonesAliases.put("America/Newark", "US/Eastern");
    timeZonesAliases.put("America/Albany", "US/Eastern");
    timeZonesAliases.put("America/Charlotte", "US/Eastern");
    timeZonesAliases.put("America/Raleigh", "US/Eastern");
    timeZonesAliases.put("America/Columbus_(OH)", "US/Eastern");
    timeZonesAliases.put("America/Harrisburg", "US/Eastern");
    timeZonesAliases.put("America/Philadelphia", "US/Eastern");
    timeZonesAliases.put("America/Providence_(RI)", "US/Eastern");
    timeZonesAliases.put("America/Columbia_(SC)", "US/Eastern");
    timeZonesAliases.put("America/Montpelier", "US/Eastern");
    timeZonesAliases.put("America/Burlington", "US/Eastern");
    timeZonesAliases.put("America/Richmond", "US/Eastern");
    timeZonesAliases.put("America/Virginia_Beach", "US/Eastern");
    timeZonesAliases.put("America/Charleston", "US/Eastern");

    timeZonesAliases.put("America/Montgomery_(AL)", "US/Central");
    timeZonesAliases.put("America/Birmingham", "US/Central");
    timeZonesAliases.put("America/Little_Rock", "US/Central");
    timeZonesAliases.put("America/Springfield_(IL)", "US/Central");
    timeZonesAliases.put("America/Des_Moines", "US/Central");
    timeZonesAliases.put("America/Baton_Rouge", "US/Central");
    timeZonesAliases.put("America/New_Orleans", "US/Central");
    timeZonesAliases.put("America/Saint_Paul", "US/Central");
    timeZonesAliases.put("America/Minneapolis", "US/Central");
    timeZonesAliases.put("America/Jackson_(MS)", "US/Central");
    timeZonesAliases.put("America/Jefferson_City", "US/Central");
    timeZonesAliases.put("America/Kansas_City", "US/Central");
    timeZonesAliases.put("America/Oklahoma_City", "US/Central");
    timeZonesAliases.put("America/Milwaukee", "US/Central");
    timeZonesAliases.put("America/Bismarck", "US/Central");
    timeZonesAliases.put("America/Fargo", "US/Central");
    timeZonesAliases.put("America/Pierre", "US/Central");
    timeZonesAliases.put("America/Sioux Falls", "US/Central");
    timeZonesAliases.put("America/Lincoln_(NE)", "US/Central");
    timeZonesAliases.put("America/Omaha", "US/Central");
    timeZonesAliases.put("America/Topeka", "US/Central");
    timeZonesAliases.put("America/Wichita", "US/Central");
    timeZonesAliases.put("America/Austin", "US/Central");
    timeZonesAliases.put("America/Houston", "US/Central");

    timeZonesAliases.put("America/Denver", "US/Mountain");
    timeZonesAliases.put("America/Helena_(MT)", "US/Mountain");
    timeZonesAliases.put("America/Santa_Fe", "US/Mountain");
    timeZonesAliases.put("America/Albuquerque", "US/Mountain");
    timeZonesAliases.put("America/Cheyenne", "US/Mountain");
    timeZonesAliases.put("America/Salt_Lake_City", "US/Mountain");
    timeZonesAliases.put("America/Boise", "US/Mountain");

    timeZonesAliases.put("America/Carson_City", "US/Pacific");
    timeZonesAliases.put("America/Las_Vegas", "US/Pacific");
    timeZonesAliases.put("America/Sacramento", "US/Pacific");
    timeZonesAliases.put("America/Olympia", "US/Pacific");
    timeZonesAliases.put("America/Seattle", "US/Pacific");

    timeZonesAliases.put("America/Memphis", "US/Central");
    timeZonesAliases.put("America/Nashville", "US/Central");
    
    timeZonesAliases.put("Pacific/Chamorro", "Pacific/Guam");

    timeZonesAliases.put("Asia/Abu Dhabi", "Etc/GMT-4");

    // Alias keys skip the platform filter below, so names with extra path segments like these
    // still reach the list.
    timeZonesAliases.put("US_Military_Base/Afganistan/Bagram", "Asia/Kabul");
    timeZonesAliases.put("US_Military_Base/Afganistan/Shindand", "Asia/Kabul");
    timeZonesAliases.put("US_Military_Base/Afganistan/Kandahar", "Asia/Kabul");

    // A TreeSet both sorts the names and drops duplicates, so a key that is also a platform ID,
    // such as Africa/Cairo, is listed once.
    Set<String> timeZonesSet = new TreeSet<String>();
    // Traced examples: Europe/Berlin passes (no Etc/ prefix, has a slash); Etc/GMT+5 passes
    // through the third branch; Etc/Zulu passes because "Zulu" is found after index 0; a bare ID
    // like UTC fails the slash test; SystemV/EST5 fails the last test.
    for (String tz : TimeZone.getAvailableIDs()) {
      // keep region zones, Zulu and Etc/GMT offsets; skip IDs without a region and SystemV zones
      if ((!tz.startsWith("Etc/") //
          || tz.indexOf("Zulu") > 0 //
          || (tz.startsWith("Etc/") && tz.indexOf("GMT") >= 0 && (tz.indexOf("+") >= 0 || tz.indexOf("-") >= 0))) //
          && !(tz.indexOf("/") < 0) //
          && !tz.startsWith("SystemV") //
              ) {
        timeZonesSet.add(tz);
      }
    }
    // Added after the filter loop but before the merge, so this key still enters the list through
    // keySet below.
    timeZonesAliases.put("Etc/GMT+13", "Pacific/Tongatapu");

    // Merges every alias key into the list without the filter, so made-up names such as
    // America/Boston become selectable.
    timeZonesSet.addAll(timeZonesAliases.keySet());

    // The array is sized exactly to the set, so its length equals the number of distinct names.
    timeZones = timeZonesSet.toArray(new String[timeZonesSet.size()]);
  }

  /**
   * No lazy creation or locking is needed because the instance already exists when the class is
   * initialized.
   */
  public static TimeZoneDB getInstance() {
    return instance;
  }

  /**
   * Returns the field's own array, in sorted order, as built by the constructor.
   */
  public String[] getAvailableTimeZones() {
    return timeZones;
  }

  /**
   * Etc/GMT names get their sign swapped: Etc/GMT+5 becomes Etc/GMT-5 and Etc/GMT-3 becomes
   * Etc/GMT+3. A name with neither sign, like Etc/GMT, comes back unchanged from the replace. Any
   * other name returns its alias value if it is a key, or else itself. A null argument throws a
   * NullPointerException from startsWith.
   */
  public String convertTimeZone(String tz) {
    //GMT zones are in reversed semantics
    return tz.startsWith("Etc/GMT") ? //
        (tz.indexOf("+") > 0 ? //
            tz.replace("+", "-") : //
            tz.replace("-", "+"))
        : //
        (timeZonesAliases.containsKey(tz) ? timeZonesAliases.get(tz) : tz);
  }
}
