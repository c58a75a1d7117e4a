#!/usr/bin/env bash
# Fetches the two npm packages the build takes Android code from: React Native 0.59.10 (its AAR, in
# the package's android/ Maven repository) and react-native-cookies 3.3.0 (Java sources).
set -euo pipefail
cd "$(dirname "$0")/.."
for pkg in react-native@0.59.10 react-native-cookies@3.3.0; do
  dir=node_modules/${pkg%@*}
  [ -d "$dir" ] && continue
  tmp=$(mktemp -d)
  (cd "$tmp" && npm pack --silent "$pkg" >/dev/null && tar xzf ./*.tgz)
  mkdir -p "$dir" && cp -r "$tmp"/package/. "$dir"/ && rm -rf "$tmp"
done
