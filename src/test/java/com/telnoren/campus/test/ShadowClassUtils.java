/*
 * Lists the classes of a package by looking in class-path directories instead of dex files, so
 * ARouter can load its generated route classes under Robolectric.
 */
package com.telnoren.campus.test;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/** ARouter finds its generated route classes in the APK's dex files; here they come from the class path. */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        // The package name becomes a resource path, and every class-path root that holds that
        // package yields one URL.
        Enumeration<URL> folders = ShadowClassUtils.class.getClassLoader().getResources(packageName.replace('.', '/'));
        while (folders.hasMoreElements()) {
            URL folder = folders.nextElement();
            // Only file: URLs are directories that can be listed; any other protocol, such as a
            // jar, gives null and is skipped.
            File[] files = "file".equals(folder.getProtocol()) ? new File(folder.toURI()).listFiles() : null;
            for (File file : files == null ? new File[0] : files) {
                if (file.getName().endsWith(".class")) {
                    // Only direct children are listed: classes of subpackages are not found, and
                    // nested class files keep their $ names.
                    names.add(packageName + "." + file.getName().replace(".class", ""));
                }
            }
        }
        return names;
    }
}
