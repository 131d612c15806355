package ads.banner;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * IR codes of the IR remote's keys, as ConsumerIrManager takes them: "frequency,on,off,on,off,..." with the
 * times in microseconds. Every key is an NEC frame at 38 kHz for address 0x04 (the address LG TVs answer to):
 * a 9000/4500 leader, the address, its inverse, the command and its inverse (8 bits each, least significant bit
 * first, 560 on then 560 off for 0 or 1690 off for 1) and a final 560 burst.
 */
public class IrCodeStore {
    private static final int ADDRESS = 0x04;
    private static IrCodeStore instance;
    public final Map<String, String> codeMap = new HashMap<>();

    private IrCodeStore() {
        put("power", 0x08);
        put("av", 0x0B);
        put("volup", 0x02);
        put("voldown", 0x03);
        put("mute", 0x09);
        put("chup", 0x00);
        put("chdown", 0x01);
        put("chlist", 0x53);
        put("pre", 0x1A);
        put("up", 0x40);
        put("down", 0x41);
        put("left", 0x07);
        put("right", 0x06);
        put("ok", 0x44);
        put("menu", 0x43);
        put("back", 0x28);
        put("home", 0x7C);
        put("guide", 0xAB);
        put("pause", 0xBA);
        put("next", 0x8E);
        for (int digit = 0; digit <= 9; digit++) put("button" + digit, 0x10 + digit);
    }

    public static synchronized IrCodeStore getInstance(Context context) {
        if (instance == null) instance = new IrCodeStore();
        return instance;
    }

    private void put(String key, int command) {
        codeMap.put(key, nec(ADDRESS, command));
    }

    static String nec(int address, int command) {
        StringBuilder pattern = new StringBuilder("38000,9000,4500");
        int[] bytes = {address, ~address & 0xff, command, ~command & 0xff};
        for (int b : bytes) {
            for (int bit = 0; bit < 8; bit++) {
                pattern.append(",560,").append(((b >> bit) & 1) == 1 ? 1690 : 560);
            }
        }
        return pattern.append(",560").toString();
    }
}
