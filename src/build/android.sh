#!/usr/bin/env bash
# Run by Maven at generate-sources (pom.xml), with target/ as $1: unpacks each AAR into its own
# folder, puts its classes on the class paths (target/classes, or target/test-classes for
# androidx.test's), then has Debian's aapt make R, the libraries' R classes and resources.ap_.
set -eu
target=$(cd "$1" && pwd)
res=
packages=
for aar in "$target"/aar/*.aar "$target"/aar-test/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    classes=$target/classes
    case $aar in */aar-test/*) classes=$target/test-classes ;; esac
    rm -rf "$dir"
    mkdir -p "$dir" "$classes"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
    done
    if [ "$classes" = "$target/classes" ] && [ -d "$dir/res" ]; then
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
    --extra-packages "${packages#:}" -J "$target/generated-sources/r" -F "$target/resources.ap_"
