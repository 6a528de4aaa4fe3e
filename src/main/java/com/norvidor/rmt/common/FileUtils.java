/*
 * Static helpers for local file work: copying files and directory trees, writing bitmaps, text and
 * byte arrays, reading text files whole, by first line or as colon-separated key/value lines,
 * reading assets, and deleting. copyDirectory walks a tree and calls copyFile for each file. Most
 * methods catch their own exceptions and print the stack trace. They then report failure through a
 * false, null or empty-string result, or by doing nothing, so callers must check return values
 * rather than expect an exception.
 */
package com.norvidor.rmt.common;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import org.apache.http.util.EncodingUtils;

public final class FileUtils
{

    /** 进行文件拷贝 */
    public static final boolean copyFile( final File src, final File target )
    {
        // Returns false without creating anything when src does not exist. Otherwise it first
        // creates the target's parent directories and the target file, and returns true only after
        // every byte has been written and flushed.
        BufferedInputStream fis = null;
        BufferedOutputStream fos = null;
        boolean copySuccess = false;

        if ( src.exists() )
        {
            try
            {
                target.getParentFile().mkdirs();
                target.createNewFile();
                fis = new BufferedInputStream( new FileInputStream( src ) );
                fos = new BufferedOutputStream( new FileOutputStream( target ) );

                byte[] bt = new byte[1024];
                while ( true )
                {
                    // Copies in chunks of up to 1024 bytes; read returns -1 at end of file, and
                    // only the len bytes actually read are written.
                    int len = fis.read( bt, 0, 1024 );
                    if ( len == -1 )
                    {
                        break;
                    }
                    fos.write( bt, 0, len );
                }
                fos.flush();
                copySuccess = true;
            }
            catch ( IOException e )
            {
                e.printStackTrace();
            }
            finally
            {
                // The output is closed before the input, each in its own try, so a failure closing
                // one still lets the other close.
                if ( fos != null )
                {
                    try
                    {
                        fos.close();
                    }
                    catch ( IOException e )
                    {
                        e.printStackTrace();
                    }
                }

                if ( fis != null )
                {
                    try
                    {
                        fis.close();
                    }
                    catch ( IOException e )
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        return copySuccess;
    }

    /**
     * Returns the part after the last '/': for "a/b/c.txt" lastIndexOf gives 3 and the result is
     * "c.txt"; with no '/' it gives -1, so the whole path comes back.
     */
    public static String getFileName( final String path )
    {
        int i = path.lastIndexOf( "/" );

        return path.substring( i + 1 );
    }

    /** 拷贝目录 */
    public static void copyDirectory( final String sourceDir, final String targetDir ) throws IOException
    {
        // The target is created even when the source cannot be listed; listFiles returns null for
        // a missing or non-directory source, which ends the call here.
        new File( targetDir ).mkdirs();
        File[] file = ( new File( sourceDir ) ).listFiles();
        if ( file == null )
        {
            return;
        }
        for ( int i = 0; i < file.length; i++ )
        {
            if ( file[i].isFile() )
            {
                // Files keep their names directly under targetDir; copyFile's boolean result is
                // not checked, so the walk goes on past a file that fails.
                File dest = new File( new File( targetDir ).getAbsolutePath() + File.separator + file[i].getName() );
                copyFile( file[i], dest );
            }
            if ( file[i].isDirectory() )
            {
                // Subdirectories recurse with both paths extended by the child's name, so the tree
                // shape is reproduced under targetDir.
                String dir1 = sourceDir + "/" + file[i].getName();
                String dir2 = targetDir + "/" + file[i].getName();
                copyDirectory( dir1, dir2 );
            }
        }
    }

    /** 将bitmap图片存在指定路径 */
    public static final void saveBitmap( final Bitmap b, final String path )
    {
        try
        {
            File file = new File( path );
            // createNewFile leaves an existing file in place and FileOutputStream then truncates
            // it, so an old file at path is overwritten.
            file.createNewFile();

            FileOutputStream fos = null;
            try
            {
                fos = new FileOutputStream( file );
            }
            catch ( FileNotFoundException e )
            {
                e.printStackTrace();
                return;
            }

            // PNG is lossless, so the quality argument 0 does not lower image quality.
            b.compress( Bitmap.CompressFormat.PNG, 0, fos );

            try
            {
                fos.flush();
            }
            catch ( IOException e )
            {
                e.printStackTrace();
            }

            try
            {
                fos.close();
            }
            catch ( IOException e )
            {
                e.printStackTrace();
            }
        }
        catch ( IOException e )
        {
            e.printStackTrace();
        }
    }

    /** 创建文本文件 */
    public static final void writeText( final String text, final String path )
    {
        File file = new File( path );
        FileWriter writer = null;
        try
        {
            // FileWriter replaces any existing content at path and writes in the platform default
            // charset.
            writer = new FileWriter( file );
            writer.write( text );
            writer.flush();
        }
        catch ( IOException e )
        {
            e.printStackTrace();
        }
        finally
        {
            if ( writer != null )
            {
                try
                {
                    writer.close();
                }
                catch ( IOException e )
                {
                    e.printStackTrace();
                }
            }
        }

    }

    public static final String readFileText( final String fileName )
    {
        BufferedReader reader;
        // Lines are joined with no separator, so "ab" and "cd" read back as "abcd". A missing file
        // yields an empty string, and an error part way keeps the lines already joined.
        String result = "";
        try
        {
            reader = new BufferedReader( new FileReader( fileName ) );

            String value = "";
            while ( ( value = reader.readLine() ) != null )
            {
                result += value;
            }
            reader.close();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return result;
    }

    public static final String readFirstLine( final String fileName )
    {
        try
        {
            File file = new File( fileName );
            // Returns the first line, also printed to standard output as name:line; a missing
            // file, an empty file or any error gives null.
            if ( file.exists() )
            {
                BufferedReader reader = new BufferedReader( new FileReader( file ) );
                String value = "";

                value = reader.readLine();
                if ( value != null )
                {
                    System.out.println( file.getName() + ":" + value );
                    reader.close();
                    return value;
                }
                reader.close();
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return null;
    }

    public static HashMap<String, String> readKeyValueMap( final String fileName )
    {
        HashMap<String, String> resultMap;
        try
        {
            File file = new File( fileName );
            if ( file.exists() )
            {
                // Each line is split on every ':'. The part before the first colon is the key and
                // the part before the second colon is the value, so "a:b:c" stores a → b. A later
                // line with the same key replaces the earlier value. A line with no colon makes
                // valueStrings[1] throw, which the outer catch turns into null, as it is for a
                // missing file; an empty file gives an empty map.
                resultMap = new HashMap<String, String>();
                BufferedReader reader = new BufferedReader( new FileReader( file ) );
                try
                {
                    String value = "";
                    while ( ( value = reader.readLine() ) != null )
                    {
                        String[] valueStrings = value.split( ":" );
                        resultMap.put( valueStrings[0], valueStrings[1] );
                    }
                }
                finally
                {
                    reader.close();
                }

                return resultMap;
            }

        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return null;

    }

    public static String readQueryValue( final String fileName )
    {
        try
        {
            File file = new File( fileName );
            if ( file.exists() )
            {
                BufferedReader reader = new BufferedReader( new FileReader( file ) );
                String value = "";
                while ( ( value = reader.readLine() ) != null )
                {
                    final String[] valueStrings = value.split( ":" );
                    final String key = valueStrings[0];
                    // The first line whose key is exactly "query" wins; for "query:x:y" the result
                    // is "x". With no such line the result is null, and a "query" line with no
                    // colon throws, which the catch also turns into null.
                    if ( key.equals( "query" ) )
                    {
                        reader.close();
                        return valueStrings[1];
                    }
                }
                reader.close();

            }

        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return null;

    }

    /** 删除文件 */
    public static void deleteFile( final File file )
    {
        // Files are deleted directly; for a directory the method recurses into each of its
        // entries.
        if ( file.exists() )
        {
            if ( file.isFile() )
            {
                file.delete();
            }
            else if ( file.isDirectory() )
            {
                File files[] = file.listFiles();
                for ( int i = 0; i < files.length; i++ )
                {
                    deleteFile( files[i] );
                }
            }
        }
    }

    /** 判断文件是否存在 */
    public static boolean fileExists( final String filepath )
    {
        File file = new File( filepath );
        return file.exists();
    }

    public static String readAssetText( final Context context, final String fileName )
    {
        try
        {
            // The buffer is sized by available() and filled by one read, then decoded as UTF-8;
            // any exception, including a missing asset, returns null.
            InputStream in = context.getResources().getAssets().open( fileName );
            try
            {
                int length = in.available();
                byte[] buffer = new byte[length];
                in.read( buffer );
                return EncodingUtils.getString( buffer, "UTF-8" );
            }
            finally
            {
                in.close();
            }

        }
        catch ( Exception e )
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将字节数组写入文件
     */
    public static final boolean saveBytesToFile( final byte[] bytes,final File file )
    {
        boolean dealResult = false;
        InputStream in = null;
        OutputStream out = null;
        // A null array returns false without touching the disk. Otherwise the parent directories
        // and the file are created, and the bytes are streamed through a 1024-byte buffer; true is
        // set only after the flush succeeds.
        if(bytes != null)
        {
            try
            {
                // 创建文件
                file.getParentFile().mkdirs();
                file.createNewFile();

                in = new ByteArrayInputStream( bytes );
                out = new BufferedOutputStream(new FileOutputStream(file));
                byte[] buffer = new byte[1024];
                while(true)
                {
                    int bytesRead = in.read(buffer, 0, 1024);
                    if (bytesRead == -1){
                        break;
                    }
                    out.write(buffer, 0, bytesRead);
                }
                out.flush();
                dealResult = true;
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (out != null)
                {
                    try
                    {
                        out.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        return  dealResult;
    }
}
