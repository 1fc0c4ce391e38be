package co.belvirex.commonuicompose.theme

import androidx.compose.ui.graphics.Color

// Bottom navigation bar colours of a themes-V1 app (the app config's navigation styles override them).
data class BottomNavBarThemesV1Component(
    val tabActiveColor: Color = Color(0xFF000000),
    val tabDefaultColor: Color = Color(0xFF727272),
    val tabBarBackgroundColor: Color = Color(0xFFFFFFFF)
)
