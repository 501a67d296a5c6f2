package com.zenmebex.android

import com.brisario.mobileprotect.MobileProtect

class Application : android.app.Application() {
    override fun onCreate() {
        super.onCreate()
        MobileProtect.init(this, R.xml.mobileprotect_config)
    }
}
