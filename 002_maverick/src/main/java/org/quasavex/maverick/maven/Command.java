/*
 * Runs an external command with the child's input and output tied to this JVM's, and waits for it
 * to finish.
 */
package org.quasavex.maverick.maven;

import java.io.IOException;
import java.util.List;

// 外部コマンドを実行する
public class Command
{
  public void execute(List cmdArgs) throws IOException, InterruptedException
  {
    Process process = new ProcessBuilder(cmdArgs).inheritIO().start();
    int exitValue = process.waitFor();
    if (exitValue != 0)
    {
      // Any nonzero exit becomes an IOException naming the arguments and the code.
      throw new IOException(cmdArgs + " が失敗しました：" + exitValue);
    }
  }
}
