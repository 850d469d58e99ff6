// Stand-in for the QQ SDK's QQToken: the session token passed to connect.UserInfo. The stand-in
// Tencent never has a session, so it holds nothing.
package com.tencent.connect.auth;

public class QQToken {
}
