#!/bin/sh
# Stand-in for Maven 1's launcher and its genapp plugin, which can't be had: does genapp's part
# with the arguments it gets: creates the directory of -Duser.dir and writes there a project.xml
# naming the id, name, package and user given.
[ "$1" = genapp ] || { echo "maven stand-in: only genapp" >&2; exit 1; }
for arg in "$@"; do
  case "$arg" in
    -Duser.dir=*) dir=${arg#*=} ;;
    -Dmaven.genapp.template.id=*) id=${arg#*=} ;;
    -Dmaven.genapp.template.name=*) name=${arg#*=} ;;
    -Dmaven.genapp.template.package=*) package=${arg#*=} ;;
    -Dmaven.genapp.template.user=*) user=${arg#*=} ;;
  esac
done
mkdir -p "$dir" || exit 1
cat > "$dir/project.xml" <<XML
<?xml version="1.0" encoding="UTF-8"?>
<project>
  <id>$id</id>
  <name>$name</name>
  <package>$package</package>
  <developers>
    <developer>
      <id>$user</id>
    </developer>
  </developers>
</project>
XML
