// Stand-in for the XR SDK's log service name under service.log: the same host log as base.alog's XQLogService.
package com.bytedance.android.xferrari.service.log

typealias XQLogService = com.bytedance.android.xferrari.base.alog.XQLogService
