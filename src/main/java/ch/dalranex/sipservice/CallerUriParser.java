/*
 * Splits a SIP caller's remote URI into a display name and an address. Parsing happens once, in
 * the constructor, and the getters return the stored values afterwards.
 */
package ch.dalranex.sipservice;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.pjsip.pjsua2.CallInfo;

public class CallerUriParser {
  /**
   * For "\"Door\" <sip:100@host>", the name is Door and the uri is 100@host. The text must end
   * with ">".
   */
  private final Pattern quotedUriPattern = Pattern.compile("^\"([^\"]+).*?sip:(.*?)>$");
  /**
   * For "<sip:100@host>", both the name and the uri become 100@host.
   */
  private final Pattern plainUriPattern = Pattern.compile("^.*?sip:(.*?)>$");

  private String name;
  private String uri;

  public CallerUriParser(CallInfo callInfo) {
    parseRemoteUri(callInfo.getRemoteUri());
  }

  public String getName() {
    return name;
  }

  public String getUri() {
    return uri;
  }

  private void parseRemoteUri(String remoteUri) {
    if (remoteUri == null || remoteUri.isEmpty()) {
      // Null, empty and unmatched input all give "Unknown" for both fields.
      uri = name = "Unknown";
      return;
    }

    Matcher matcher = quotedUriPattern.matcher(remoteUri);
    if (matcher.matches()) {
      name = matcher.group(1);
      uri = matcher.group(2);
      return;
    }

    matcher = plainUriPattern.matcher(remoteUri);
    if (matcher.matches()) {
      name = uri = matcher.group(1);
      return;
    }

    uri = name = "Unknown";
  }
}
