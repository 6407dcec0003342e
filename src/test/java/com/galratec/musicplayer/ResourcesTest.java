/*
 * Checks the built resources against the code: every resource id written as a number literal under
 * src/main/java must name a resource, and a few pinned ids keep their names and types.
 */
package com.galratec.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** The build job: the resource apk carries every resource id that the code writes as a number, and R's names. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyLiteralIdInTheCodeNamesAnAppResource() throws IOException {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // 0x7f000000 is 2130706432, so app ids written in decimal are ten digits starting with 21;
        // the hex form is 0x7f and six digits.
        Pattern literal = Pattern.compile("\\b(21[0-9]{8}|0x7f[0-9a-fA-F]{6})\\b");
        List<String> missing = new ArrayList<>();
        int count = 0;
        // Files.walk is closed by the try block; the path is relative to the module's working
        // directory.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Matcher m = literal.matcher(new String(Files.readAllBytes(file)));
                while (m.find()) {
                    // Hex is parsed as a long and then narrowed; an id starting 0x7f is at most
                    // 0x7fffffff, so it fits an int.
                    int id = m.group(1).startsWith("0x") ? (int) Long.parseLong(m.group(1).substring(2), 16) : Integer.parseInt(m.group(1));
                    count++;
                    try {
                        // getResourceName throws NotFoundException for an id that names no
                        // resource.
                        resources.getResourceName(id);
                    } catch (Resources.NotFoundException e) {
                        missing.add(file.getFileName() + ": " + m.group(1));
                    }
                }
            }
        }
        // Fails if no literal was found, so a wrong source path cannot pass silently.
        assertTrue(count > 0);
        assertEquals("literal ids with no resource", new ArrayList<String>(), missing);
    }

    @Test
    public void pinnedIdsKeepTheirNames() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals("com.galratec.musicplayer:layout/native_ad_view", resources.getResourceName(2131427357));
        // The generated R constant must equal the pinned literal.
        assertEquals(2131427357, R.layout.native_ad_view);
        assertEquals("string", resources.getResourceTypeName(2131689686));
    }
}
