// Stand-in for the Facebook Audience Network SDK, whose served build cannot run on this host: no ad ever loads.
package com.facebook.ads;

public class AdError {
}
