package com.example.mid;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int stringResourceId = 0x7f0f004a;

        private string() {
        }
    }
}
