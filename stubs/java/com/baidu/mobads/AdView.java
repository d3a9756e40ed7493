// Stand-in for an older bundled com.baidu.mobads SDK: its AdView class without AdService, which
// MgUtilTool.showBaiduSdkWarning looks for. See README.md.
package com.baidu.mobads;

public class AdView {
}
