/*
 * Command-line tool that scans the top level of c:/ for help folders and writes, per product, a
 * text file of properties. Each property maps a key built from an HTML page's title to that page's
 * file name. Each root entry is tested against the folder names in turn. One holding
 * MSM_OnlineHelp is searched one level deeper for MR and IR help folders, while XD, CSA and DM
 * help folders are read directly. Every branch opens its output writer, writes a header comment,
 * appends one "KEY = file" line per titled page and closes the writer; exceptions inside the try
 * blocks are printed and the scan goes on.
 */
package Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class GeneratePropertiesFile {
    public static void main(String a[])
    {
        // Lists only the direct entries of c:/, so help folders must sit at the drive root to be
        // found.
        File[] rootfiles = new File("c:/").listFiles();
        System.out.println("Start");
        for(int i=0;i<rootfiles.length;i++)
        {
            // Prints one dot per root entry as progress, whether or not the entry matches.
            System.out.println(".");
            // Name tests use String.contains, which is case-sensitive, and the else-if chain means
            // an entry matching several names takes only the first matching branch.
            if(rootfiles[i].getName().contains("MSM_OnlineHelp"))
            {
                // The matched entry is listed as a directory; inside it, only subfolders whose
                // names hold MSM_MR_help or MSM_IR_help get an output file.
                File[] sndLvlfiles = rootfiles[i].listFiles();
                for(int k = 0; k < sndLvlfiles.length; k++) {
                    if(sndLvlfiles[k].getName().contains("MSM_MR_help"))
                    {
                        FileWriter fileWriterMR=null;
                        try
                        {
                            // FileWriter without an append flag truncates, so each matching folder
                            // rewrites c:/mrfile.txt and the last one listed wins.
                            fileWriterMR = new FileWriter("c:/mrfile.txt");
                        }
                        catch(Exception e) {
                            e.printStackTrace();
                        }
                        BufferedWriter bufferedWriterMR=new BufferedWriter(fileWriterMR);
                        try
                        {
                            // The header line begins with // and is followed by a blank line
                            // before the properties.
                            bufferedWriterMR.write("//MSM_MR_help");
                            bufferedWriterMR.newLine();
                            bufferedWriterMR.newLine();
                        }
                        catch(Exception e) {
                            e.printStackTrace();
                        }
                        File[] thrdLvlfiles = sndLvlfiles[k].listFiles();
                        // Only files whose names contain MSM_MR_help are read, and each
                        // contributes at most one line.
                        for(int n = 0; n < thrdLvlfiles.length; n++) {
                            if(thrdLvlfiles[n].getName().contains("MSM_MR_help")){
                                try
                                {
                                    // A fresh buffer per page keeps the MR_ prefix from collecting
                                    // earlier pages' keys.
                                    StringBuffer propertyOfFile =new StringBuffer();
                                    propertyOfFile.append("MR_");

                                    FileReader reader = new FileReader(thrdLvlfiles[n]);
                                    BufferedReader br = new BufferedReader(reader);
                                    String line = null;
                                    while ((line = br.readLine())!= null)
                                    {
                                        // Only the first line holding <title> is used, and a page
                                        // without one adds nothing; the text is cut between the
                                        // first '>' and the last '<' on that line, so the title
                                        // must open and close on one line with no earlier tag.
                                        if(line.contains("<title>"))
                                        {
                                            line = line.substring(line.indexOf('>')+1,line.lastIndexOf('<'));
                                            // Example: "<title>Create Virtual Drive
                                            // (RAID)</title>" becomes
                                            // "CREATE_VIRTUAL_DRIVE_(RAID)", then
                                            // "CREATE_VIRTUAL_DRIVE_ RAID " after the punctuation
                                            // pass, "CREATE_VIRTUAL_DRIVE__RAID_" after spaces
                                            // turn into underscores, and
                                            // "CREATE_VIRTUAL_DRIVE_RAID_" once runs collapse;
                                            // hyphens survive in this branch.
                                            line = line.trim().toUpperCase().replace(' ', '_');
                                            line = line.replace(',', ' ').replace('/',' ').replace('(',' ').replace(')',' ');
                                            line = line.replaceAll(" ", "_");
                                            // Collapsing runs makes "A, B" and "A B" both give
                                            // "A_B", so different titles can share a key; trailing
                                            // underscores remain.
                                            line = line.replaceAll("_+", "_");
                                            propertyOfFile.append(line);
                                            propertyOfFile.append(" = ");
                                            // Only the file's name, not its path, is written as
                                            // the value, so entries are relative to their help
                                            // folder.
                                            propertyOfFile.append(thrdLvlfiles[n].getName());

                                            bufferedWriterMR.write(propertyOfFile.toString());
                                            bufferedWriterMR.newLine();

                                            // Stops reading this page after its first title line.
                                            break;
                                        }
                                    }
                                    reader.close();
                                    br.close();
                                }
                                catch(Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                        }
                        try
                        {
                            // Closing the BufferedWriter flushes the buffered lines, so written
                            // properties may not reach the file before this point.
                            bufferedWriterMR.close();
                            fileWriterMR.close();
                        }
                        catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else if(sndLvlfiles[k].getName().contains("MSM_IR_help"))
                    {
                         FileWriter fileWriterIR=null;
                        try
                        {
                            // Same steps as the MR branch, but with IR_ keys written to
                            // c:/irfile.txt, truncated on each matching folder.
                            fileWriterIR = new FileWriter("c:/irfile.txt");
                        }
                        catch(Exception e) {
                            e.printStackTrace();
                        }
                        BufferedWriter bufferedWriterIR=new BufferedWriter(fileWriterIR);
                        try
                        {
                            bufferedWriterIR.write("//MSM_IR_help");
                            bufferedWriterIR.newLine();
                            bufferedWriterIR.newLine();
                        }
                        catch(Exception e) {
                            e.printStackTrace();
                        }
                        
                        File[] thrdLvlfiles = sndLvlfiles[k].listFiles();
                        for(int n = 0; n < thrdLvlfiles.length; n++) {
                            // Only files whose names contain MSM_IR_help are read; hyphens in
                            // their titles are kept as in the MR branch.
                            if(thrdLvlfiles[n].getName().contains("MSM_IR_help"))
                            {
                                 try
                                {
                                    StringBuffer propertyOfFile =new StringBuffer();
                                    propertyOfFile.append("IR_");

                                    FileReader reader = new FileReader(thrdLvlfiles[n]);
                                    BufferedReader br = new BufferedReader(reader);
                                    String line = null;
                                    while ((line = br.readLine())!= null)
                                    {
                                        if(line.contains("<title>"))
                                        {
                                            line = line.substring(line.indexOf('>')+1,line.lastIndexOf('<'));
                                            line = line.trim().toUpperCase().replace(' ', '_');
                                            line = line.replace(',', ' ').replace('/',' ').replace('(',' ').replace(')',' ');
                                            line = line.replaceAll(" ", "_");
                                            line = line.replaceAll("_+", "_");
                                            propertyOfFile.append(line);
                                            propertyOfFile.append(" = ");
                                            propertyOfFile.append(thrdLvlfiles[n].getName());
                                            
                                            bufferedWriterIR.write(propertyOfFile.toString());
                                            bufferedWriterIR.newLine();

                                            break;
                                        }
                                    }
                                    reader.close();
                                    br.close();
                                }
                                catch(Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            
                        }

                        try
                        {
                            bufferedWriterIR.close();
                            // The IR lines are flushed by the close on the line above.
                            fileWriterIR.close();
                        }
                        catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Moves on to the next root folder in the listing.
                continue;
            }
            else if(rootfiles[i].getName().contains("MSM_NYTRO_XD_help"))
            {
                // Unlike the online-help branches, this folder is itself a root entry and its
                // pages are read directly from it, with no subfolder level.
                FileWriter fileWriterXD=null;
                try
                {
                    // Each run truncates c:/nytroxdfile.txt and rewrites it from scratch.
                    fileWriterXD = new FileWriter("c:/nytroxdfile.txt");
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
                BufferedWriter bufferedWriterXD=new BufferedWriter(fileWriterXD);
                try
                {
                    bufferedWriterXD.write("//MSM_NYTRO_XD_help");
                    bufferedWriterXD.newLine();
                    bufferedWriterXD.newLine();
                    // A fixed NYTRO_XD_DEFAULT entry is written after the header and before any
                    // key built from a page title.
                    bufferedWriterXD.write("NYTRO_XD_DEFAULT = nytroxdindex.html");
                    bufferedWriterXD.newLine();
                    bufferedWriterXD.newLine();
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
                File[] sndlvlfiles = rootfiles[i].listFiles();
                for(int j=0;j<sndlvlfiles.length;j++)
                {
                    // Matched case-sensitively with upper-case HELP, so only page names containing
                    // exactly MSM_NYTRO_XD_HELP are read.
                    if(sndlvlfiles[j].getName().contains("MSM_NYTRO_XD_HELP"))
                    {
                        try
                        {
                            StringBuffer propertyOfFile =new StringBuffer();
                            // Keys in this file carry the NYTRO_XD_ prefix.
                            propertyOfFile.append("NYTRO_XD_");

                            FileReader reader = new FileReader(sndlvlfiles[j]);
                            BufferedReader br = new BufferedReader(reader);
                            String line = null;
                            while ((line = br.readLine())!= null)
                            {
                                if(line.contains("<title>"))
                                {
                                    line = line.substring(line.indexOf('>')+1,line.lastIndexOf('<'));
                                    // This branch also turns hyphens into underscores: "Set-Up
                                    // Guide" gives "SET-UP_GUIDE" after the space pass and
                                    // "SET_UP_GUIDE" after the hyphen pass.
                                    line = line.trim().toUpperCase().replace(' ', '_').replace('-', '_');
                                    line = line.replace(',', ' ').replace('/',' ').replace('(',' ').replace(')',' ');
                                    line = line.replaceAll(" ", "_");
                                    line = line.replaceAll("_+", "_");
                                    propertyOfFile.append(line);
                                    propertyOfFile.append(" = ");
                                    propertyOfFile.append(sndlvlfiles[j].getName());
                                    bufferedWriterXD.write(propertyOfFile.toString());
                                    bufferedWriterXD.newLine();
                                    break;
                                }
                            }
                            reader.close();
                            br.close();
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                try
                {
                    // Flushes the XD lines to the file.
                    bufferedWriterXD.close();
                    fileWriterXD.close();
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
                // Each root branch moves on to the next root folder in listing order.
                continue;
            }
            else if(rootfiles[i].getName().contains("MSM_CSA_help"))
            {
                FileWriter fileWriterCSA=null;
                try
                {
                    // Each run truncates c:/csafile.txt and rewrites it from scratch.
                    fileWriterCSA = new FileWriter("c:/csafile.txt");
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
                BufferedWriter bufferedWriterCSA=new BufferedWriter(fileWriterCSA);
                try
                {
                    bufferedWriterCSA.write("//MSM_CSA_help");
                    bufferedWriterCSA.newLine();
                    bufferedWriterCSA.newLine();
                    // A fixed CSA_DEFAULT entry precedes the keys built from page titles.
                    bufferedWriterCSA.write("CSA_DEFAULT = csaindex.html");
                    bufferedWriterCSA.newLine();
                    bufferedWriterCSA.newLine();
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
                File[] sndlvlfiles = rootfiles[i].listFiles();
                for(int j=0;j<sndlvlfiles.length;j++)
                {
                    // Pages are picked by the Nytro_topic_ part of their names rather than the
                    // folder name, and their keys get the MSM_CSA_ prefix.
                    if(sndlvlfiles[j].getName().contains("Nytro_topic_"))
                    {
                        try
                        {
                            StringBuffer propertyOfFile =new StringBuffer();
                            propertyOfFile.append("MSM_CSA_");

                            FileReader reader = new FileReader(sndlvlfiles[j]);
                            BufferedReader br = new BufferedReader(reader);
                            String line = null;
                            while ((line = br.readLine())!= null)
                            {
                                if(line.contains("<title>"))
                                {
                                    line = line.substring(line.indexOf('>')+1,line.lastIndexOf('<'));
                                    // Hyphens become underscores here too, as in the XD branch.
                                    line = line.trim().toUpperCase().replace(' ', '_').replace('-', '_');
                                    line = line.replace(',', ' ').replace('/',' ').replace('(',' ').replace(')',' ');
                                    line = line.replaceAll(" ", "_");
                                    line = line.replaceAll("_+", "_");
                                    propertyOfFile.append(line);
                                    propertyOfFile.append(" = ");
                                    propertyOfFile.append(sndlvlfiles[j].getName());
                                    bufferedWriterCSA.write(propertyOfFile.toString());
                                    bufferedWriterCSA.newLine();
                                    break;
                                }
                            }
                            reader.close();
                            br.close();
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                try
                {
                    // Flushes the CSA lines to the file.
                    bufferedWriterCSA.close();
                    fileWriterCSA.close();
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
                continue;
            }
            else if(rootfiles[i].getName().contains("MSM_NYTRO_DM_help"))
            {
                FileWriter fileWriterNDM=null;
                try
                {
                    // Each run truncates c:/nytrodmfile.txt and rewrites it from scratch.
                    fileWriterNDM = new FileWriter("c:/nytrodmfile.txt");
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
                BufferedWriter bufferedWriterNDM=new BufferedWriter(fileWriterNDM);
                try
                {
                    bufferedWriterNDM.write("//MSM_NYTRO_DM_help");
                    bufferedWriterNDM.newLine();
                    bufferedWriterNDM.newLine();
                    // A fixed NYTRO_DM_DEFAULT entry precedes the keys built from page titles.
                    bufferedWriterNDM.write("NYTRO_DM_DEFAULT = nytrodmindex.html");
                    bufferedWriterNDM.newLine();
                    bufferedWriterNDM.newLine();
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
                File[] sndlvlfiles = rootfiles[i].listFiles();
                for(int j=0;j<sndlvlfiles.length;j++)
                {
                    // Pages are picked by the Nytro_DM_topic part of their names, and their keys
                    // get the MSM_NYTRO_DM_ prefix.
                    if(sndlvlfiles[j].getName().contains("Nytro_DM_topic"))
                    {
                        try
                        {
                            StringBuffer propertyOfFile =new StringBuffer();
                            propertyOfFile.append("MSM_NYTRO_DM_");

                            FileReader reader = new FileReader(sndlvlfiles[j]);
                            BufferedReader br = new BufferedReader(reader);
                            String line = null;
                            while ((line = br.readLine())!= null)
                            {
                                if(line.contains("<title>"))
                                {
                                    line = line.substring(line.indexOf('>')+1,line.lastIndexOf('<'));
                                    // Hyphens become underscores here too, as in the XD and CSA
                                    // branches.
                                    line = line.trim().toUpperCase().replace(' ', '_').replace('-', '_');
                                    line = line.replace(',', ' ').replace('/',' ').replace('(',' ').replace(')',' ');
                                    line = line.replaceAll(" ", "_");
                                    line = line.replaceAll("_+", "_");
                                    propertyOfFile.append(line);
                                    propertyOfFile.append(" = ");
                                    propertyOfFile.append(sndlvlfiles[j].getName());
                                    bufferedWriterNDM.write(propertyOfFile.toString());
                                    bufferedWriterNDM.newLine();
                                    break;
                                }
                            }
                            reader.close();
                            br.close();
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                try
                {
                    // Flushes the DM lines to the file.
                    bufferedWriterNDM.close();
                    fileWriterNDM.close();
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
                continue;
            }
        }
        
        // Printed once, after every root entry has been checked.
        System.out.println("Done.");
    }
}
