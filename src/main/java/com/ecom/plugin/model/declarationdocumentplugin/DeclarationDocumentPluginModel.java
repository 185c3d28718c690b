/*
 * Holds the data of one declaration-document task: a task note, a raw data string, a parsed
 * DataInfo and four files for the original XML and PDF and the receipt XML and PDF. It implements
 * IPluginModel with a fixed plugin type taken from Const. getSignedData reads the first
 * signed-data entry out of dataInfo.
 */
package com.ecom.plugin.model.declarationdocumentplugin;

import com.ecom.extra.Const;
import com.ecom.plugin.model.declarationdocumentplugin.usf001.DataInfo;

import java.io.File;

public class DeclarationDocumentPluginModel implements IPluginModel {
    /**
     * 任务明细
     */
    private String taskNote;

    private String binary_data;

    private DataInfo dataInfo;

    private File originXmlFile; //原始XML文件
    private File originPdfFile; //原始PDF文件
    private File backXmlFile; //回执XML文件
    private File backPdfFile; //海关回执PDF文件

    public DeclarationDocumentPluginModel() {
    }

    @Override
    public Integer getPluginType() {
        // Constant from Const, so every instance reports the same type whatever its fields hold.
        return Const.PLUGIN_TYPE_DeclarationDocument;
    }

    public DataInfo.SignedData getSignedData() {
        // Returns null both when no DataInfo is set and when its signed-data list is empty.
        // Otherwise it returns only the first entry, and any later entries are ignored. The list
        // from getSignedData() must not be null.
        if (this.dataInfo != null && this.dataInfo.getSignedData().size() > 0) {
            return this.dataInfo.getSignedData().get(0);
        }
        return null;
    }

    public String getTaskNote() {
        return taskNote;
    }

    public void setTaskNote(String taskNote) {
        this.taskNote = taskNote;
    }

    public String getBinary_data() {
        return binary_data;
    }

    public void setBinary_data(String binary_data) {
        this.binary_data = binary_data;
    }

    public DataInfo getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(DataInfo dataInfo) {
        this.dataInfo = dataInfo;
    }

    public File getOriginXmlFile() {
        return originXmlFile;
    }

    public void setOriginXmlFile(File originXmlFile) {
        this.originXmlFile = originXmlFile;
    }

    public File getOriginPdfFile() {
        return originPdfFile;
    }

    public void setOriginPdfFile(File originPdfFile) {
        this.originPdfFile = originPdfFile;
    }

    public File getBackXmlFile() {
        return backXmlFile;
    }

    public void setBackXmlFile(File backXmlFile) {
        this.backXmlFile = backXmlFile;
    }

    public File getBackPdfFile() {
        return backPdfFile;
    }

    public void setBackPdfFile(File backPdfFile) {
        this.backPdfFile = backPdfFile;
    }
}
