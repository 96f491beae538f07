#!/bin/sh
# Unpacks the aar libraries and makes R and the binary resources with Debian's aapt.
# Called by Maven (generate-sources) with the build folder: main aars' classes go to
# classes/, test aars' to test-classes/, R to generated-sources/r, resources to resources.ap_.
set -e
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
res=""
packages=""
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for scope in main test; do
    [ "$scope" = main ] && classes="$target/classes" || classes="$target/test-classes"
    for aar in "$target/aar/$scope"/*.aar; do
        [ -f "$aar" ] || continue
        dir="$target/aar/unpacked/$(basename "$aar" .aar)"
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for lib in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -f "$lib" ]; then (cd "$classes" && jar xf "$lib"); fi
        done
        [ "$scope" = main ] || continue
        if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    done
done
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${packages#:}" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_custom_package=by.renvidex.myfitness
PROPS
