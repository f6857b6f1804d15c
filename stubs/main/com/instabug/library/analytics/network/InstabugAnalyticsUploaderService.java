// Plain stand-in for the bug-reporting SDK's analytics upload service (the SDK is not served): app.session
// uses it only as a type and a log tag.
package com.instabug.library.analytics.network;

public class InstabugAnalyticsUploaderService {
}
