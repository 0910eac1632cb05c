// Stand-in for the Umeng Push SDK's UMessage (no registry serves the push SDK): only the fields this app reads.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public Map<String, String> extra = new HashMap<String, String>();
}
